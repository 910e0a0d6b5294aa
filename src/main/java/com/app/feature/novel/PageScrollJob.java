package com.app.feature.novel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine that applies a pending chapter jump. A pendingIndex of -1, or any index outside the
 * chapter list, leaves all state untouched, including the pending value itself.
 */
public final class PageScrollJob extends R4.i implements Function2 {
    public final BookItem chapter;
    public final int threshold;
    public final NovelViewModel viewModel;
    public final MutableIntState $pendingIndex$delegate;
    public final MutableState $dialogState$delegate;
    public final MutableIntState $direction$delegate;
    public final MutableIntState $currentIndex$delegate;
    public final MutableIntState $progress$delegate;

    public PageScrollJob(BookItem bookItem, int threshold, NovelViewModel novelViewModel, MutableIntState mutableIntState, MutableState mutableState, MutableIntState mutableIntState2, MutableIntState mutableIntState3, MutableIntState mutableIntState4, P4.f continuation) {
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
    public final P4.f create(Object value, P4.f continuation) {
        return new PageScrollJob(this.chapter, this.threshold, this.viewModel, this.$pendingIndex$delegate, this.$dialogState$delegate, this.$direction$delegate, this.$currentIndex$delegate, this.$progress$delegate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        PageScrollJob job = (PageScrollJob) create((k5.w) scope, (P4.f) continuation);
        L4.z unit = L4.z.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(result);
        ProvidableCompositionLocal providableCompositionLocal = NovelScreensKt.LocalNovelStyle;
        int pending = this.$pendingIndex$delegate.getIntValue();
        if (pending >= 0 && pending < this.chapter.chapters.size()) {
            // Clear the pending index first so a later run does not repeat the jump.
            this.$pendingIndex$delegate.setIntValue(-1);
            NovelScreensKt.setBoolState2(this.$dialogState$delegate, false);
            MutableIntState mutableIntState = this.$direction$delegate;
            int threshold = this.threshold;
            // Direction is -1 when jumping below threshold and 1 otherwise. With threshold 4,
            // pending 2 gives -1 and pending 4 gives 1.
            mutableIntState.setIntValue(pending < threshold ? -1 : 1);
            this.$currentIndex$delegate.setIntValue(pending);
            // Progress restarts at 0 for the new chapter before the view model is told to select
            // it.
            this.$progress$delegate.setIntValue(0);
            this.viewModel.selectChapter(pending, this.chapter.id);
        }
        return L4.z.a;
    }
}
