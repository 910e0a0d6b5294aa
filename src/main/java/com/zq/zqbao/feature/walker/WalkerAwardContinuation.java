/*
 * Resume record for TodayStepCounterSourceProvider.awardCoins. invokeSuspend keeps the resume
 * value in result, sets the sign bit of label and re-enters awardCoins on the manager with null
 * and itself.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerAwardContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final TodayStepCounterSourceProvider manager;
    public Object result;

    public WalkerAwardContinuation(TodayStepCounterSourceProvider todayStepCounterSourceProvider, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.manager = todayStepCounterSourceProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.awardCoins(null, this);
    }
}
