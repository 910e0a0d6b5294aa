/*
 * Suspension frame for AdFlowController.loadAndThen: block, result and label persist across
 * suspension. invokeSuspend sets the sign bit of label and re-enters loadAndThen with this frame
 * and null or zero arguments.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class LoadContinuation2 extends ContinuationImpl {
    public Function2 block;
    public Object result;
    public int label;
    public final AdFlowController owner;

    public LoadContinuation2(AdFlowController adFlowController, Continuation continuation) {
        super(continuation);
        this.owner = adFlowController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAndThen(null, 0, null, null, null, null, null, null, null, this);
    }
}
