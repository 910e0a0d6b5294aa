/*
 * Resume record for SensorStepCounterProvider.readStepCounterSteps. On resumption it saves the
 * value in result and re-enters that method with itself, returning its answer without wrapping.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerJoinContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final SensorStepCounterProvider owner;
    public SensorStepCounterProvider service;
    public Object result;

    public WalkerJoinContinuation(SensorStepCounterProvider sensorStepCounterProvider, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = sensorStepCounterProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readStepCounterSteps(this);
    }
}
