/*
 * Coroutine body that saves reading progress for a book. invoke builds a copy through create,
 * bound to the given continuation, and runs invokeSuspend at once; when enabled, invokeSuspend
 * forwards the chapter and page to NovelViewModel.saveReadProgress.
 */
package com.app.feature.novel;

import kotlin.jvm.functions.Function2;

public final class NovelReadProgressEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BookItem book;
    public final int chapterIndex;
    public final boolean enabled;
    public final int pageIndex;
    /**
     * When true, the saved page is 0 instead of pageIndex.
     */
    public final boolean resetToStart;
    public final NovelViewModel viewModel;

    public NovelReadProgressEffect(boolean enabled, NovelViewModel viewModel, BookItem book, int chapterIndex, boolean resetToStart, int pageIndex, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.book = book;
        this.chapterIndex = chapterIndex;
        this.resetToStart = resetToStart;
        this.pageIndex = pageIndex;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new NovelReadProgressEffect(this.enabled, this.viewModel, this.book, this.chapterIndex, this.resetToStart, this.pageIndex, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NovelReadProgressEffect novelReadProgressEffect = (NovelReadProgressEffect) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        novelReadProgressEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        if (this.enabled) {
            // Worked case: chapterIndex 5 with pageIndex 12 saves (5, 0, bookId) when resetToStart
            // is true and (5, 12, bookId) when it is false. book is dereferenced only here, so it
            // must be non-null whenever enabled is true.
            this.viewModel.saveReadProgress(this.chapterIndex, this.resetToStart ? 0 : this.pageIndex, this.book.bookId);
        }
        return kotlin.Unit.INSTANCE;
    }
}
