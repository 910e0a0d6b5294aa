/*
 * Resume record for TodayStepCounterSourceProvider.loadFooter. invokeSuspend stores the resume
 * value in result, sets the sign bit of label and re-enters loadFooter on the owner with itself,
 * returning its answer unchanged.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerFooterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final TodayStepCounterSourceProvider owner;
    public TodayStepCounterSourceProvider manager;
    public Object result;

    public WalkerFooterContinuation(TodayStepCounterSourceProvider todayStepCounterSourceProvider, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = todayStepCounterSourceProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadFooter(this);
    }
}
