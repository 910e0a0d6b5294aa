/*
 * Suspension frame for AdFlowController.awaitInterstitialLoad: key, result and label keep its
 * state across a suspension. invokeSuspend re-enters awaitInterstitialLoad with this frame and
 * null arguments.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedLoadContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final AdFlowController owner;

    public FeedLoadContinuation(AdFlowController adFlowController, Continuation continuation) {
        super(continuation);
        this.owner = adFlowController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing sets the sign bit but keeps the low bits, e.g. label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitInterstitialLoad(null, null, this);
    }
}
