/*
 * A continuation that re-enters SleepViewModel.runStepD with itself on each resume and passes back
 * runStepD's return value unchanged, COROUTINE_SUSPENDED included. Nothing in this class writes
 * timestamp or reads result, so any use of those fields lies with runStepD.
 */
package com.zq.zqbao.feature.sleep;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SleepStepDContinuation extends ContinuationImpl {
    public long timestamp;
    public Object result;
    public int label;
    /**
     * The SleepViewModel given to runStepD each time it is called again.
     */
    public final SleepViewModel controller;

    public SleepStepDContinuation(SleepViewModel sleepViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.controller = sleepViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the other bits of label untouched.
        this.label |= Integer.MIN_VALUE;
        return SleepViewModel.runStepD(this.controller, this);
    }
}
