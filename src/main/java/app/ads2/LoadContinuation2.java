package app.ads2;

import frames.ContinuationFrame;
import kotlin.jvm.functions.Function2;

/**
 * Suspension frame for loadAndThen. block keeps the continuation action between suspensions.
 */
public final class LoadContinuation2 extends ContinuationFrame {
    public Function2 block;
    public Object result;
    public int label;
    public final AdFlowController owner;

    public LoadContinuation2(AdFlowController adFlowController, ContinuationFrame continuation) {
        super(continuation);
        this.owner = adFlowController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit on label marks this call as a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAndThen(null, 0, null, null, null, null, null, null, null, this);
    }
}
