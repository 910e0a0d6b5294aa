package app.ads2;

import android.app.Activity;

import com.zq.zqbao.ad.AdRewardOverlayActivity;

import app.common.CommonHelper;
import coroutines.Resumable;
import frames.SuspendBlock;
import kotlin.jvm.functions.Function2;
import lang.UnitValue;
import suspension.SuspendState;

/**
 * Shows the estimated reward overlay once when the coroutine starts, then completes with
 * UnitValue.
 */
public final class RewardOverlayAction extends SuspendBlock implements Function2 {
    public final Activity $activity;
    public final String $codeId;
    public final double $displayPrice;

    public RewardOverlayAction(Activity activity, double displayPrice, String codeId, Resumable continuation) {
        super(2, continuation);
        this.$activity = activity;
        this.$displayPrice = displayPrice;
        this.$codeId = codeId;
    }

    @Override
    public final Resumable create(Object value, Resumable continuation) {
        return new RewardOverlayAction(this.$activity, this.$displayPrice, this.$codeId, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RewardOverlayAction) create(coroutineScope, (Resumable) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so no overlay is shown after a failed resume.
        CommonHelper.throwOnFailure(result);
        // The position is always 0 here, while RewardOverlayTask passes index + 1.
        AdRewardOverlayActivity.Companion.showEstimatedRewardOnHost(this.$activity, this.$displayPrice, this.$codeId, 0);
        return UnitValue.INSTANCE;
    }
}
