/*
 * Handles a reward ad show that timed out. It reports a reward fallback with the reason
 * reward_show_callback_timeout, then fails the optional callback with code -1201.
 */
package app.ads2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// 协程：激励超时执行
public final class RewardTimeoutAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final /* synthetic */ GromoreAdManager adManager;

    public final /* synthetic */ AdLoadCallback callback;

    public RewardTimeoutAction(GromoreAdManager adManager, AdLoadCallback callback, Continuation continuation) {
        super(2, continuation);
        this.adManager = adManager;
        this.callback = callback;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new RewardTimeoutAction(this.adManager, this.callback, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Unlike a plain Unit return, invoke passes on invokeSuspend's value, which is null when
        // there is no callback.
        return ((RewardTimeoutAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The fallback is reported even when callback is null.
        this.adManager.reportRewardFallback("reward_show_callback_timeout");
        AdLoadCallback adLoadCallback = this.callback;
        if (adLoadCallback != null) {
            adLoadCallback.onFail(-1201, "激励视频展示超时");
            return Unit.INSTANCE;
        }
        // With no callback the body returns null rather than Unit, and invoke hands that null to
        // its caller.
        return null;
    }
}
