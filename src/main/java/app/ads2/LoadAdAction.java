package app.ads2;

import app.common.CommonHelper;
import coroutines.Resumable;
import frames.SuspendBlock;
import kotlin.jvm.functions.Function2;
import lang.UnitValue;
import suspension.SuspendState;

/**
 * Starts a reward ad load for the captured request. All of the request parameters travel with the
 * block.
 */
public final class LoadAdAction extends SuspendBlock implements Function2 {
    public final String $codeId;
    public final AdLoadCallback $listener;
    public final GromoreAdManager $manager;
    public final boolean $needRewardVerify;
    public final String $sid;
    public final int $timeoutMs;
    public final int $type;

    public LoadAdAction(GromoreAdManager gromoreAdManager, String codeId, int type, AdLoadCallback adLoadCallback, String sid, boolean needRewardVerify, int timeoutMs, Resumable continuation) {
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
    public final Resumable create(Object value, Resumable continuation) {
        return new LoadAdAction(this.$manager, this.$codeId, this.$type, this.$listener, this.$sid, this.$needRewardVerify, this.$timeoutMs, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadAdAction) create(coroutineScope, (Resumable) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        CommonHelper.throwOnFailure(result);
        // No activity is passed here. Only the captured sid, verify flag and timeout reach the
        // load.
        this.$manager.loadRewardAd(this.$codeId, this.$type, this.$listener, this.$sid, this.$needRewardVerify, null, this.$timeoutMs);
        return UnitValue.INSTANCE;
    }
}
