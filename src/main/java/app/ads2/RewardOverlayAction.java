/*
 * Coroutine body that forwards the captured host activity, display price and code id to
 * AdRewardOverlayActivity's showEstimatedRewardOnHost. create copies these three values, so each
 * start builds a fresh instance and the value argument is ignored.
 */
package app.ads2;

import android.app.Activity;

import com.zq.zqbao.ad.AdRewardOverlayActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Shows the estimated reward overlay once when the coroutine starts, then completes with
 * Unit.
 */
public final class RewardOverlayAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity $activity;
    public final String $codeId;
    public final double $displayPrice;

    public RewardOverlayAction(Activity activity, double displayPrice, String codeId, Continuation continuation) {
        super(2, continuation);
        this.$activity = activity;
        this.$displayPrice = displayPrice;
        this.$codeId = codeId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RewardOverlayAction(this.$activity, this.$displayPrice, this.$codeId, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RewardOverlayAction) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the overlay call.
        ResultKt.throwOnFailure(result);
        // The index passed is always 0 here, whereas RewardOverlayTask passes its index plus one,
        // so this path never shares an index with a task whose index is zero or more.
        AdRewardOverlayActivity.Companion.showEstimatedRewardOnHost(this.$activity, this.$displayPrice, this.$codeId, 0);
        return Unit.INSTANCE;
    }
}
