/*
 * A continuation that re-enters SleepViewModel.runStepB with itself whenever it is resumed and
 * returns whatever runStepB returns, the suspended marker included. savedViewModel and timestamp
 * are never set in this class, so any values they hold come from runStepB.
 */
package com.zq.zqbao.feature.sleep;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SleepStepBContinuation extends ContinuationImpl {

    public SleepViewModel savedViewModel;
    public long timestamp;
    public Object result;
    public int label;
    /**
     * This is the view model passed as the first argument each time runStepB is re-entered.
     */
    public final SleepViewModel viewModel;

    public SleepStepBContinuation(SleepViewModel sleepViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = sleepViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label is set, so its lower bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        return SleepViewModel.runStepB(this.viewModel, this);
    }
}
