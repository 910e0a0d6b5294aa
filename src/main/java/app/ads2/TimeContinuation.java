/*
 * Suspension frame for AdFlowController.loadWithMinDelay: codeId, callback and time survive
 * suspension. invokeSuspend re-enters loadWithMinDelay with this frame and null arguments after
 * ORing Integer.MIN_VALUE into label, which keeps its low bits.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimeContinuation extends ContinuationImpl {
    public String codeId;
    public Object callback;
    public long time;
    public Object result;
    public int label;
    public final AdFlowController owner;

    public TimeContinuation(AdFlowController adFlowController, Continuation continuation) {
        super(continuation);
        this.owner = adFlowController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadWithMinDelay(null, null, null, this);
    }
}
