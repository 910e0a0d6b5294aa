/*
 * Resume record for SensorStepCounterProvider.readTodaySteps3. invokeSuspend stores the resume
 * value, sets the sign bit of label and hands itself back to readTodaySteps3, whose answer it
 * returns unchanged.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final SensorStepCounterProvider owner;
    public SensorStepCounterProvider service;
    public Object result;

    public WalkerRefreshContinuation(SensorStepCounterProvider sensorStepCounterProvider, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = sensorStepCounterProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readTodaySteps3(this);
    }
}
