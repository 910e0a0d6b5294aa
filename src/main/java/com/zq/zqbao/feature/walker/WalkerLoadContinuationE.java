/*
 * Resume record for SensorStepCounterProvider.sampleStepDetectorWindow. It stores the resume value
 * in result and re-enters that method with null and itself.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerLoadContinuationE extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final SensorStepCounterProvider service;
    public Object result;

    public WalkerLoadContinuationE(SensorStepCounterProvider sensorStepCounterProvider, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.service = sensorStepCounterProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 0 turns into Integer.MIN_VALUE here.
        this.label |= Integer.MIN_VALUE;
        return this.service.sampleStepDetectorWindow(null, this);
    }
}
