/*
 * Continuation object that lets MainViewModel.loadWithContext suspend and resume. On resume it
 * stores the result, sets the sign bit of label and calls loadWithContext again, passing
 * viewModel2, null and itself. The public fields context, viewModel and key are neither read nor
 * written in this class.
 */
package com.solnoza.fhxsjsb.feature.main;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextStepContinuation extends ContinuationImpl {
    public ContextStepContinuation(MainViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel2= viewModel;
    }

    public final MainViewModel viewModel2;
    public int label;
    public Object result;

    public Context context;
    public MainViewModel viewModel;
    public String key;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the state machine as resumed
        label |= Integer.MIN_VALUE;
        return MainViewModel.loadWithContext(this.viewModel2, null, this);
    }
}
