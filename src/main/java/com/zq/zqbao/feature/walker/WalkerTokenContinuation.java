/*
 * Resume record for SensorStepCounterProvider.readStepDetectorSteps. On resumption it saves the
 * value in result, sets the sign bit of label and calls that method on the owner with itself.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerTokenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final SensorStepCounterProvider owner;
    public SensorStepCounterProvider service;
    public String token;
    public Object result;

    public WalkerTokenContinuation(SensorStepCounterProvider sensorStepCounterProvider, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = sensorStepCounterProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readStepDetectorSteps(this);
    }
}
