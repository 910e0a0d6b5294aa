/*
 * Holds the saved locals and progress of a suspended NovelViewModel.fetchScene call. These are its
 * view model, ad type, source, keyword, page index, timestamp, latest result and label.
 */
package com.app.feature.novel;

import app.ads2.AdType2;

public final class FetchSceneContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public NovelViewModel viewModel;
    public AdType2 adType;
    public String source;
    public String keyword;
    public int pageIndex;
    public long timestamp;
    public Object result;
    public final NovelViewModel this$0;

    public FetchSceneContinuation(NovelViewModel novelViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = novelViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the resume value and re-enter the suspending function.
        this.result = obj;
        // Sets the sign bit of label without touching its lower bits, before this object is passed
        // back into fetchScene.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchScene(null, 0, null, 0L, null, this);
    }
}
