/*
 * Coroutine body that saves reading progress for a book. invoke builds a copy through create,
 * bound to the given continuation, and runs invokeSuspend at once; when enabled, invokeSuspend
 * forwards the chapter and page to NovelViewModel.saveReadProgress.
 */
package com.app.feature.novel;

import kotlin.jvm.functions.Function2;

public final class NovelReadProgressEffect extends R4.i implements Function2 {
    public final BookItem book;
    public final int chapterIndex;
    public final boolean enabled;
    public final int pageIndex;
    /**
     * When true, the saved page is 0 instead of pageIndex.
     */
    public final boolean resetToStart;
    public final NovelViewModel viewModel;

    public NovelReadProgressEffect(boolean enabled, NovelViewModel viewModel, BookItem book, int chapterIndex, boolean resetToStart, int pageIndex, P4.f continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.book = book;
        this.chapterIndex = chapterIndex;
        this.resetToStart = resetToStart;
        this.pageIndex = pageIndex;
    }

    @Override
    public final P4.f create(Object value, P4.f continuation) {
        return new NovelReadProgressEffect(this.enabled, this.viewModel, this.book, this.chapterIndex, this.resetToStart, this.pageIndex, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NovelReadProgressEffect novelReadProgressEffect = (NovelReadProgressEffect) create((k5.w) scope, (P4.f) continuation);
        L4.z unit = L4.z.a;
        novelReadProgressEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(result);
        if (this.enabled) {
            // Worked case: chapterIndex 5 with pageIndex 12 saves (5, 0, bookId) when resetToStart
            // is true and (5, 12, bookId) when it is false. book is dereferenced only here, so it
            // must be non-null whenever enabled is true.
            this.viewModel.saveReadProgress(this.chapterIndex, this.resetToStart ? 0 : this.pageIndex, this.book.bookId);
        }
        return L4.z.a;
    }
}
