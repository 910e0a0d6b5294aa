/*
 * Resume record for SensorStepCounterProvider.sampleAccelerometerWindow. It re-enters that method
 * with null and itself, and returns the method's answer unchanged.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerStepContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final SensorStepCounterProvider service;
    public Object result;

    public WalkerStepContinuationB(SensorStepCounterProvider sensorStepCounterProvider, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.service = sensorStepCounterProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the rest, so a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.service.sampleAccelerometerWindow(null, this);
    }
}
