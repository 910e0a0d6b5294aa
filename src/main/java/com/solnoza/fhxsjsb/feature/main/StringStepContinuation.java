/*
 * Continuation for MainViewModel.loadValue. On resume it saves the result, sets the sign bit of
 * label and calls loadValue on the captured view model, passing null and itself. The public value
 * field is neither read nor written in this class.
 */
package com.solnoza.fhxsjsb.feature.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringStepContinuation extends ContinuationImpl {
    public StringStepContinuation(MainViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel= viewModel;
    }

    public final MainViewModel viewModel;
    public int label;
    public Object result;

    public String value;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the state machine as resumed
        label |= Integer.MIN_VALUE;
        return this.viewModel.loadValue(null, this);
    }
}
