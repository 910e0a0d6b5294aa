/*
 * Saves the progress of a suspended NovelViewModel.advRequester call. When resumed, it stores the
 * result and calls advRequester again with itself, so the function continues from where it
 * stopped.
 */
package com.app.feature.novel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public NovelViewModel repository;
    public String key;
    public Object result;
    public int resumeLabel;
    public final NovelViewModel viewModel;

    public CollectContinuation(NovelViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of resumeLabel tells advRequester that this continuation is being
        // resumed rather than passed in fresh, so it continues from its saved label.
        this.resumeLabel |= Integer.MIN_VALUE;
        return NovelViewModel.advRequester(this.viewModel, null, this);
    }
}
