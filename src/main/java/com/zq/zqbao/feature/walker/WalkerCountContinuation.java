/*
 * Resume record for TodayStepCounterSourceProvider.countSteps. On resumption it stores the value,
 * sets the sign bit of label and calls countSteps on the manager with null and itself.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerCountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final TodayStepCounterSourceProvider manager;
    public Object result;

    public WalkerCountContinuation(TodayStepCounterSourceProvider todayStepCounterSourceProvider, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.manager = todayStepCounterSourceProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.countSteps(null, this);
    }
}
