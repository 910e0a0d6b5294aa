/*
 * Performs one retry of a banner load. When it runs, it calls manager.loadBannerAd again with the
 * same session, ratio, callback and activity, with the attempt count raised by one and the
 * original start time. startTime is passed through unchanged, so every retry carries the time of
 * the first attempt. The body does not suspend.
 */
package app.ads2;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// 协程：广告重试加载
public final class RetryLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final /* synthetic */ GromoreAdManager manager;

    public final /* synthetic */ String sessionId;

    public final /* synthetic */ float ratio;

    public final /* synthetic */ FeedLoadCallback callback;

    public final /* synthetic */ Activity activity;

    /**
     * Attempts made so far. The retry passes retryCount + 1, so a value of 0 here makes
     * loadBannerAd receive 1.
     */
    public final /* synthetic */ int retryCount;

    public final /* synthetic */ long startTime;

    /**
     * create must keep this parameter order, which differs from the field order.
     */
    public RetryLoadAction(float ratio, int retryCount, long startTime, Continuation continuation, Activity activity, FeedLoadCallback callback, GromoreAdManager gromoreAdManager, String sessionId) {
        super(2, continuation);
        this.manager = gromoreAdManager;
        this.sessionId = sessionId;
        this.ratio = ratio;
        this.callback = callback;
        this.activity = activity;
        this.retryCount = retryCount;
        this.startTime = startTime;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        String sessionId = this.sessionId;
        FeedLoadCallback callback = this.callback;
        Activity activity = this.activity;
        return new RetryLoadAction(this.ratio, this.retryCount, this.startTime, continuation, activity, callback, this.manager, sessionId);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RetryLoadAction action = (RetryLoadAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A failed result is rethrown above, so no retry is started for it.
        this.manager.loadBannerAd(this.sessionId, this.ratio, this.callback, this.activity, this.retryCount + 1, this.startTime);
        return Unit.INSTANCE;
    }
}
