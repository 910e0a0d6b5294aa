package app.ads2;

import frames.ContinuationFrame;

/**
 * Suspension frame for loadWithMinDelay. codeId, callback and time are kept between suspensions.
 */
public final class TimeContinuation extends ContinuationFrame {
    public String codeId;
    public Object callback;
    public long time;
    public Object result;
    public int label;
    public final AdFlowController owner;

    public TimeContinuation(AdFlowController adFlowController, ContinuationFrame continuation) {
        super(continuation);
        this.owner = adFlowController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit on label marks this call as a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadWithMinDelay(null, null, null, this);
    }
}
