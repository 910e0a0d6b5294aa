/*
 * Resumes NovelViewModel.eventTracker by storing the incoming value and calling the method again
 * with this object as its last argument.
 */
package com.app.feature.novel;

public final class LoadPageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public NovelViewModel savedViewModel;
    public String savedId;
    public int savedPage;
    public Object result;
    public int label;
    public final NovelViewModel viewModel;

    public LoadPageContinuation(NovelViewModel $super, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.viewModel = $super;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // On every resume the int argument goes in as 0 and both object arguments as null, so the
        // call gets its state from this object.
        return NovelViewModel.eventTracker(this.viewModel, 0, null, null, this);
    }
}
