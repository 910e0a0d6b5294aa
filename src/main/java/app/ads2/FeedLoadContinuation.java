package app.ads2;

import frames.ContinuationFrame;

/**
 * Suspension frame that re-enters awaitInterstitialLoad. key and result keep its state between
 * suspensions.
 */
public final class FeedLoadContinuation extends ContinuationFrame {
    public String key;
    public Object result;
    public int label;
    public final AdFlowController owner;

    public FeedLoadContinuation(AdFlowController adFlowController, ContinuationFrame continuation) {
        super(continuation);
        this.owner = adFlowController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit on label lets the method recognise a resumed frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitInterstitialLoad(this, null, null);
    }
}
