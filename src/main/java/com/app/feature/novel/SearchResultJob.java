/*
 * Fills an empty search query with the id of the first book from the home screen lists. It reads
 * the query holder and only acts when the text is blank. In that case it reads the current
 * NovelHomeUiState, merges the featured, recommended, ranking and latest books in that order, and
 * writes the first book's id back into the query. The body never suspends, and invoke runs a fresh
 * copy once per call.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

public final class SearchResultJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read and, when blank, written by invokeSuspend; this is the only state the job changes.
     */
    public final MutableState<String> query;
    /**
     * Read only, and only when the query is blank.
     */
    public final State<NovelHomeUiState> searchState;

    public SearchResultJob(MutableState<String> mutableState, State<NovelHomeUiState> state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.query = mutableState;
        this.searchState = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SearchResultJob(this.query, this.searchState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        SearchResultJob job = (SearchResultJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ProvidableCompositionLocal providableCompositionLocal = NovelScreensKt.LocalNovelStyle;
        MutableState<String> mutableState = this.query;
        // Default the query to the first suggested book when it is blank
        if (kotlin.text.StringsKt.isBlank(mutableState.getValue())) {
            NovelHomeUiState novelHomeUiStateValue = this.searchState.getValue();
            // The lists go to mergeLists in the order featured, recommended, ranking, latest.
            // firstOrNull gives null when the merged list is empty.
            BookItem bookItem = (BookItem) kotlin.collections.CollectionsKt.firstOrNull(NovelScreensKt.mergeLists(novelHomeUiStateValue.featuredBooks, novelHomeUiStateValue.recommendedBooks, novelHomeUiStateValue.rankingBooks, novelHomeUiStateValue.latestBooks));
            // With no books at all, the query stays blank.
            if (bookItem != null) {
                // The book's id, not any other field, becomes the query text.
                mutableState.setValue(bookItem.id);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
