/*
 * Runs the reward-close handling with the reason show_close_callback_timeout. The body forwards
 * every captured value to GromoreAdManager.onRewardClosed in one call and never suspends. The
 * AtomicBoolean flags are the same objects held by whoever built this action, so onRewardClosed
 * reads and updates the shared closed, rewarded, skipped, shown and dismissed state, not copies of
 * it. create rebuilds an identical action for a new continuation, and invoke creates one and runs
 * its body at once.
 */
package app.ads2;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

//  协程：广告关闭超时回调执行
public final class CloseTimeoutAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Each flag is a shared reference, and create passes the same instances on, so a flag set
     * elsewhere is seen here and the reverse.
     */
    public final /* synthetic */ AtomicBoolean $closed;
    public final /* synthetic */ AtomicBoolean $rewarded;
    public final /* synthetic */ boolean $fullScreen;
    public final /* synthetic */ AtomicBoolean $skipped;
    public final /* synthetic */ String $sessionId;
    public final /* synthetic */ GromoreAdManager this$0;

    public final /* synthetic */ RewardShowContext adListener;
    public final /* synthetic */ Activity activity;
    public final /* synthetic */ AtomicBoolean $shown;
    public final /* synthetic */ AtomicBoolean $dismissed;
    public final /* synthetic */ Function1 onResult;
    public final /* synthetic */ RewardLoadSession timer;

    /**
     * Parameter order differs from field order. The AtomicBoolean runs (closed, rewarded, skipped,
     * then shown, dismissed) can be swapped without a compile error, so create must keep this
     * exact order.
     */
    public CloseTimeoutAction(Continuation continuation, Activity activity, RewardLoadSession rewardLoadSession, RewardShowContext adListener, GromoreAdManager manager, String sessionId, AtomicBoolean closed, AtomicBoolean rewarded, AtomicBoolean skipped, AtomicBoolean shown, AtomicBoolean dismissed, Function1 onResult, boolean fullScreen) {
        super(2, continuation);
        this.$closed = closed;
        this.$rewarded = rewarded;
        this.$fullScreen = fullScreen;
        this.$skipped = skipped;
        this.$sessionId = sessionId;
        this.this$0 = manager;
        this.adListener = adListener;
        this.$shown = shown;
        this.$dismissed = dismissed;
        this.onResult = onResult;
        this.timer = rewardLoadSession;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RewardLoadSession rewardLoadSession = this.timer;
        Activity activity = this.activity;
        return new CloseTimeoutAction(continuation, activity, rewardLoadSession, this.adListener, this.this$0, this.$sessionId, this.$closed, this.$rewarded, this.$skipped, this.$shown, this.$dismissed, this.onResult, this.$fullScreen);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CloseTimeoutAction action = (CloseTimeoutAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend's return value is dropped, so invoke always reports Unit.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before onRewardClosed can run.
        ResultKt.throwOnFailure(result);
        GromoreAdManager.onRewardClosed(this.$closed, this.$rewarded, this.$fullScreen, this.$skipped, this.$sessionId, this.this$0, this.adListener, this.$shown, this.$dismissed, this.onResult, this.timer, this.activity, "show_close_callback_timeout");
        return Unit.INSTANCE;
    }
}
