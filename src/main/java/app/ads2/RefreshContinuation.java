/*
 * Suspension frame for AdFlowController.awaitDefaultLoad that holds only result and label.
 * invokeSuspend sets the sign bit of label and re-enters awaitDefaultLoad with this frame and a
 * null argument.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdFlowController owner;

    public RefreshContinuation(AdFlowController adFlowController, Continuation continuation) {
        super(continuation);
        this.owner = adFlowController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitDefaultLoad(null, this);
    }
}
