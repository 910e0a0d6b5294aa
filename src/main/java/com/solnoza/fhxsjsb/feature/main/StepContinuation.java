/*
 * Continuation used to suspend and resume MainViewModel.refresh. On resume it records the result,
 * sets the sign bit of label and calls refresh again with viewModel2 and itself. The viewModel and
 * key fields are not used in this class.
 */
package com.solnoza.fhxsjsb.feature.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public StepContinuation(MainViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel2= viewModel;
    }

    public final MainViewModel viewModel2;
    public int label;
    public Object result;

    public MainViewModel viewModel;
    public String key;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the state machine as resumed
        label |= Integer.MIN_VALUE;
        return MainViewModel.refresh(this.viewModel2, this);
    }
}
