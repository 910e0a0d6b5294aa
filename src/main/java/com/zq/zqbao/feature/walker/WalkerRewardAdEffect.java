/*
 * One-shot coroutine body that sends the current rewardAdState of the walker UI state to
 * Trace.INSTANCE.track under the event name "walker_reward_ad". invoke creates a fresh copy and
 * runs invokeSuspend once, returning L4.z.a.
 */
package com.zq.zqbao.feature.walker;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

import tracking.Trace;

public final class WalkerRewardAdEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final State<WalkerUiState> uiState;

    public WalkerRewardAdEffect(State state, kotlin.coroutines.Continuation continuationImpl) {
        super(2, continuationImpl);
        this.uiState = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuationImpl) {
        return new WalkerRewardAdEffect(this.uiState, continuationImpl);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WalkerRewardAdEffect continuationImpl = (WalkerRewardAdEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuationImpl.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The state is read when this step runs, so the tracked value is whatever rewardAdState
        // holds at that moment.
        Trace.INSTANCE.track("walker_reward_ad", this.uiState.getValue().rewardAdState);
        return kotlin.Unit.INSTANCE;
    }
}
