package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine that fills a blank search query with a suggested book's id and otherwise leaves the
 * query as it is.
 */
public final class SearchResultJob extends R4.i implements Function2 {
    public final MutableState<String> query;
    public final State<NovelHomeUiState> searchState;

    public SearchResultJob(MutableState<String> mutableState, State<NovelHomeUiState> state, P4.f continuation) {
        super(2, continuation);
        this.query = mutableState;
        this.searchState = state;
    }

    @Override
    public final P4.f create(Object value, P4.f continuation) {
        return new SearchResultJob(this.query, this.searchState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        SearchResultJob job = (SearchResultJob) create((k5.w) scope, (P4.f) continuation);
        L4.z unit = L4.z.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(result);
        ProvidableCompositionLocal providableCompositionLocal = NovelScreensKt.LocalNovelStyle;
        MutableState<String> mutableState = this.query;
        // Default the query to the first suggested book when it is blank
        if (h5.q.a0(mutableState.getValue())) {
            NovelHomeUiState novelHomeUiStateValue = this.searchState.getValue();
            // The four lists are merged in the order featured, recommended, ranking, latest.
            // Reordering them can change which book is picked.
            BookItem bookItem = (BookItem) M4.u.B0(NovelScreensKt.mergeLists(novelHomeUiStateValue.featuredBooks, novelHomeUiStateValue.recommendedBooks, novelHomeUiStateValue.rankingBooks, novelHomeUiStateValue.latestBooks));
            // When no book comes back, the query stays blank.
            if (bookItem != null) {
                // The id, not a title, becomes the query text.
                mutableState.setValue(bookItem.id);
            }
        }
        return L4.z.a;
    }
}
