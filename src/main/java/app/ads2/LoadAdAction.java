/*
 * A coroutine body that starts a reward ad load through the manager with the captured code id,
 * type, listener, sid, reward-verify flag and timeout. It calls loadRewardAd once and returns Unit
 * without suspending, so load results reach the caller through the listener and not through this
 * coroutine's result.
 */
package app.ads2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadAdAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $codeId;
    public final AdLoadCallback $listener;
    public final GromoreAdManager $manager;
    public final boolean $needRewardVerify;
    public final String $sid;
    public final int $timeoutMs;
    public final int $type;

    public LoadAdAction(GromoreAdManager gromoreAdManager, String codeId, int type, AdLoadCallback adLoadCallback, String sid, boolean needRewardVerify, int timeoutMs, Continuation continuation) {
        super(2, continuation);
        this.$manager = gromoreAdManager;
        this.$codeId = codeId;
        this.$type = type;
        this.$listener = adLoadCallback;
        this.$sid = sid;
        this.$needRewardVerify = needRewardVerify;
        this.$timeoutMs = timeoutMs;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; each new instance copies all seven captured values, so
        // the same lambda can be started more than once.
        return new LoadAdAction(this.$manager, this.$codeId, this.$type, this.$listener, this.$sid, this.$needRewardVerify, this.$timeoutMs, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadAdAction) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any load starts.
        ResultKt.throwOnFailure(result);
        // The activity is passed as null here. LoadRewardThunk instead passes an activity, a null
        // sid and 0 in the timeout slot.
        this.$manager.loadRewardAd(this.$codeId, this.$type, this.$listener, this.$sid, this.$needRewardVerify, null, this.$timeoutMs);
        return Unit.INSTANCE;
    }
}
