/*
 * Holds suspended state for NovelViewModel.userRepository and re-enters that method on resume,
 * passing itself as the last argument.
 */
package com.app.feature.novel;

public final class PageFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public NovelViewModel savedViewModel;
    public Object result;
    public int label;
    public final NovelViewModel viewModel;

    public PageFetchContinuation(NovelViewModel $super, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.viewModel = $super;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // The other arguments go in as null and two zeros; the stored result and the flagged label
        // reach the method through this object.
        return NovelViewModel.userRepository(this.viewModel, null, 0, 0, this);
    }
}
