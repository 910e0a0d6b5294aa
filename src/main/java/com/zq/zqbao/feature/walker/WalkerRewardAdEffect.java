/*
 * One-shot coroutine body that sends the current rewardAdState of the walker UI state to
 * Trace.INSTANCE.track under the event name "walker_reward_ad". invoke creates a fresh copy and
 * runs invokeSuspend once, returning L4.z.a.
 */
package com.zq.zqbao.feature.walker;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

import tracking.Trace;

public final class WalkerRewardAdEffect extends R4.i implements Function2 {
    public final State<WalkerUiState> uiState;

    public WalkerRewardAdEffect(State state, P4.f continuationImpl) {
        super(2, continuationImpl);
        this.uiState = state;
    }

    @Override
    public final P4.f create(Object obj, P4.f continuationImpl) {
        return new WalkerRewardAdEffect(this.uiState, continuationImpl);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WalkerRewardAdEffect continuationImpl = (WalkerRewardAdEffect) create((k5.w) obj, (P4.f) obj2);
        L4.z unit = L4.z.a;
        continuationImpl.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(obj);
        // The state is read when this step runs, so the tracked value is whatever rewardAdState
        // holds at that moment.
        Trace.INSTANCE.track("walker_reward_ad", this.uiState.getValue().rewardAdState);
        return L4.z.a;
    }
}
