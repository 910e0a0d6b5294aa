/*
 * A suspend lambda run in a CoroutineScope that records a "sleep_reward_ad" event through Trace,
 * tagged with the rewardId of the current SleepUiState. It holds only the Compose State. create
 * ignores the scope and builds a new instance with the same State, and invoke chains create and
 * invokeSuspend. The body returns Unit at once without suspending.
 */
package com.zq.zqbao.feature.sleep;

import androidx.compose.runtime.State;

import analytics.Trace;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReportSleepRewardAdSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Its value must be a SleepUiState, read when the body runs, so the rewardId reported is the
     * latest one rather than the one at launch.
     */
    public final State state;

    public ReportSleepRewardAdSuspend(State state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportSleepRewardAdSuspend(this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportSleepRewardAdSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown here, so no event is recorded for it.
        ResultKt.throwOnFailure(result);
        // Whatever rewardId holds, null included, is passed to record unchanged.
        Trace.INSTANCE.record("sleep_reward_ad", ((SleepUiState) this.state.getValue()).rewardId);
        return Unit.INSTANCE;
    }
}
