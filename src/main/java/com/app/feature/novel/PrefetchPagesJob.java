/*
 * Schedules background loading of chapters near the reader's position. It first refreshes the book
 * from the view model and clamps the index. It then builds a window of neighbouring indices and
 * keeps those whose chapter is missing or not yet loaded. Finally it cancels the view model's
 * earlier prefetch job and, if any indices remain, launches a LoadPagesJob in the view model scope
 * and stores it. NovelViewModel.prefetchJob is the shared state that each run replaces.
 */
package com.app.feature.novel;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class PrefetchPagesJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BookItem chapter;
    public final int index;
    public final NovelViewModel viewModel;

    public PrefetchPagesJob(NovelViewModel novelViewModel, BookItem bookItem, int index, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = novelViewModel;
        this.chapter = bookItem;
        this.index = index;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new PrefetchPagesJob(this.viewModel, this.chapter, this.index, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        PrefetchPagesJob job = (PrefetchPagesJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        NovelViewModel novelViewModel = this.viewModel;
        BookItem chapter = this.chapter;
        // findBook supplies the view model's current copy; when it returns null, the captured item
        // is used instead.
        BookItem latest = novelViewModel.findBook(chapter.id);
        if (latest != null) {
            chapter = latest;
        }
        int current = this.index;
        // A negative index is treated as 0, so -2 becomes 0 and gives the window 0 to 6.
        if (current < 0) {
            current = 0;
        }
        List pages = chapter.chapters;
        // With an empty chapter list everything is skipped, including cancelling the old prefetch
        // job.
        if (!pages.isEmpty()) {
            // Prefetch the chapters from 3 before to 6 after the current one that are not loaded yet
            int start = current - 3;
            if (start < 0) {
                start = 0;
            }
            int end = kotlin.collections.CollectionsKt.getLastIndex(pages);
            // Example: current 5 gives start 2 and end 11, or less if getLastIndex(pages) is
            // smaller. Current itself is filtered out below.
            int ahead = current + 6;
            if (ahead <= end) {
                end = ahead;
            }
            // Both ends of IntRange are inclusive. If current is past the last index, start can
            // exceed end, which makes the range empty. With 10 chapters and current 20, the range
            // is 17..9 and nothing is loaded.
            kotlin.ranges.IntRange intRange = new kotlin.ranges.IntRange(start, end);
            ArrayList arrayList2 = new ArrayList();
            for (Object obj2 : intRange) {
                if (((Number) obj2).intValue() != current) {
                    arrayList2.add(obj2);
                }
            }
            ArrayList arrayList3 = new ArrayList();
            for (Object obj3 : arrayList2) {
                int pageIndex = ((Number) obj3).intValue();
                // getOrNull tolerates indices out of range, and a missing entry counts as not
                // loaded.
                NovelChapter page = (NovelChapter) kotlin.collections.CollectionsKt.getOrNull(pages, pageIndex);
                if (page == null || !page.isContentLoaded) {
                    arrayList3.add(obj3);
                }
            }
            // Cancellation happens even when nothing new needs loading, so a prefetch for an older
            // position stops either way.
            kotlinx.coroutines.Job cancellableJob = novelViewModel.prefetchJob;
            if (cancellableJob != null) {
                cancellableJob.cancel(null);
            }
            if (!arrayList3.isEmpty()) {
                // The new job receives the refreshed book, the clamped index and the filtered
                // indices. It is stored so the next run can cancel it.
                novelViewModel.prefetchJob = kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(novelViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadPagesJob(novelViewModel, chapter, current, arrayList3, null));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
