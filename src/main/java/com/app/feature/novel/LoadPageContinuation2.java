/*
 * Holds the saved locals and progress of a suspended NovelViewModel.loadPage call. These are the
 * view model, keyword, page index, start time, timeout, latest result and label.
 */
package com.app.feature.novel;

public final class LoadPageContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NovelViewModel this$0;
    public Object result;
    public long timeout;
    public long startTime;
    public int label;
    public NovelViewModel viewModel;
    public String keyword;
    public int pageIndex;

    public LoadPageContinuation2(NovelViewModel novelViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = novelViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the resume value and re-enter the suspending function.
        this.result = obj;
        // Sets the sign bit of label without touching its lower bits, before this object is handed
        // back to loadPage.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPage(null, 0, 0L, this);
    }
}
