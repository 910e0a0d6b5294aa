/*
 * Suspension frame for AdFlowController.preloadAd that saves pending, codeId, sid, activity and
 * result across suspension.
 */
package app.ads2;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RewardContinuation extends ContinuationImpl {
    public Object pending;
    public int state;
    public String codeId;
    public String sid;
    public Activity activity;
    public int label;
    public Object result;
    public final AdFlowController owner;

    public RewardContinuation(AdFlowController adFlowController, Continuation continuation) {
        super(continuation);
        this.owner = adFlowController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on state, not label, keeping the low bits, e.g. 2 becomes
        // 0x80000002, before preloadAd is re-entered with this frame.
        this.state |= Integer.MIN_VALUE;
        return this.owner.preloadAd(0, null, null, null, null, this);
    }
}
