/*
 * Resume record for TodayStepCounterSourceProvider.loadHeader. invokeSuspend stores the resume
 * value in result, sets the sign bit of label and calls loadHeader on the owner again with itself,
 * returning its answer unchanged.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerHeaderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final TodayStepCounterSourceProvider owner;
    public String title;
    public TodayStepCounterSourceProvider manager;
    public Object result;

    public WalkerHeaderContinuation(TodayStepCounterSourceProvider todayStepCounterSourceProvider, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = todayStepCounterSourceProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadHeader(this);
    }
}
