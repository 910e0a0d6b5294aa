/*
 * Applies a pending chapter jump on the reader screen. If the pending index falls inside the
 * book's chapter list, it marks the request consumed and closes a dialog flag. It then records the
 * direction relative to threshold, moves the current index, resets progress and notifies the view
 * model. All results are written into the Compose state holders passed in, and the body never
 * suspends.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function2;

public final class PageScrollJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BookItem chapter;
    /**
     * Index compared with the pending one to decide the scroll direction.
     */
    public final int threshold;
    public final NovelViewModel viewModel;
    /**
     * Holder for the requested target; -1 means no request is waiting.
     */
    public final MutableIntState $pendingIndex$delegate;
    public final MutableState $dialogState$delegate;
    public final MutableIntState $direction$delegate;
    public final MutableIntState $currentIndex$delegate;
    public final MutableIntState $progress$delegate;

    public PageScrollJob(BookItem bookItem, int threshold, NovelViewModel novelViewModel, MutableIntState mutableIntState, MutableState mutableState, MutableIntState mutableIntState2, MutableIntState mutableIntState3, MutableIntState mutableIntState4, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.chapter = bookItem;
        this.threshold = threshold;
        this.viewModel = novelViewModel;
        this.$pendingIndex$delegate = mutableIntState;
        this.$dialogState$delegate = mutableState;
        this.$direction$delegate = mutableIntState2;
        this.$currentIndex$delegate = mutableIntState3;
        this.$progress$delegate = mutableIntState4;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new PageScrollJob(this.chapter, this.threshold, this.viewModel, this.$pendingIndex$delegate, this.$dialogState$delegate, this.$direction$delegate, this.$currentIndex$delegate, this.$progress$delegate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        PageScrollJob job = (PageScrollJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ProvidableCompositionLocal providableCompositionLocal = NovelScreensKt.LocalNovelStyle;
        int pending = this.$pendingIndex$delegate.getIntValue();
        // Out-of-range values are ignored. Both -1 and any index at or past the chapter count fail
        // this test, so a consumed or stale request does nothing. Example: with 10 chapters, 9 is
        // applied and 10 is not.
        if (pending >= 0 && pending < this.chapter.chapters.size()) {
            // Writing -1 first marks the request as consumed, so a later run of this job will skip
            // it.
            this.$pendingIndex$delegate.setIntValue(-1);
            NovelScreensKt.setBoolState2(this.$dialogState$delegate, false);
            MutableIntState mutableIntState = this.$direction$delegate;
            int threshold = this.threshold;
            // Direction is -1 for a target below threshold and 1 otherwise. With threshold 4,
            // pending 2 gives -1, while pending 4 and pending 7 both give 1.
            mutableIntState.setIntValue(pending < threshold ? -1 : 1);
            this.$currentIndex$delegate.setIntValue(pending);
            // Progress starts again at 0 for the newly selected chapter.
            this.$progress$delegate.setIntValue(0);
            // The view model is told last, once every local holder already points at the new
            // index.
            this.viewModel.selectChapter(pending, this.chapter.id);
        }
        return kotlin.Unit.INSTANCE;
    }
}
