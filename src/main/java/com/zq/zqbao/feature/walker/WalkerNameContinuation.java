/*
 * Resume record for SensorStepCounterProvider.readAccelerometerSteps. invokeSuspend stores the
 * resume value in result, marks label with its sign bit and calls that method on the owner again,
 * passing itself.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerNameContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final SensorStepCounterProvider owner;
    public SensorStepCounterProvider service;
    public String name;
    public Object result;

    public WalkerNameContinuation(SensorStepCounterProvider sensorStepCounterProvider, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = sensorStepCounterProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readAccelerometerSteps(this);
    }
}
