/*
 * Suspension frame for AdFlowController.runInterstitialFlow: activity, codeId, flow, index,
 * placement and sid keep the flow's state across suspension. invokeSuspend stores the result, sets
 * label's sign bit and re-enters runInterstitialFlow with this frame and null or zero arguments.
 */
package app.ads2;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowContinuation extends ContinuationImpl {
    public Activity activity;
    public String codeId;
    public AdFlowController flow;
    public int index;
    public int label;
    public String placement;
    public Object result;
    public String sid;
    public final AdFlowController owner;

    public ShowContinuation(AdFlowController adFlowController, Continuation continuation) {
        super(continuation);
        this.owner = adFlowController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runInterstitialFlow(null, 0, null, null, null, this);
    }
}
