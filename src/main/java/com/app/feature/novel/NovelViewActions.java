/*
 * Turns one NovelViewModel into several no-argument actions chosen by $r8$classId: a page-entry
 * click, a pull-to-refresh, a load-more, and two chest status queries that differ only in the page
 * label they pass. The actions read and update shared view model fields such as homeState,
 * loadMoreCursor and loadMoreJob. Refresh and load-more coordinate through loadMoreJob.
 */
package com.app.feature.novel;

import androidx.lifecycle.ViewModelKt;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class NovelViewActions implements Function0 {
    public final int $r8$classId;
    public final NovelViewModel viewModel;

    public NovelViewActions(NovelViewModel novelViewModel, int i) {
        this.$r8$classId = i;
        this.viewModel = novelViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NovelViewModel novelViewModel = this.viewModel;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                Set set = NovelViewModel.NOVEL_REWARD_EVENTS;
                novelViewModel.onPageEntryClick("小说首页", null);
                break;
            case 1:
                // Clearing the cursor and cancelling any running load-more before
                // resetRecommendFeed keeps an old page request from continuing against the reset
                // feed.
                novelViewModel.loadMoreCursor = null;
                kotlinx.coroutines.Job cancellableJob = novelViewModel.loadMoreJob;
                if (cancellableJob != null) {
                    cancellableJob.cancel(null);
                }
                novelViewModel.resetRecommendFeed();
                NovelViewModel.logEvent(novelViewModel, "下拉刷新首页", "小说首页", null, null, null, null, null, 124);
                NovelViewModel.feedPreloadJob(novelViewModel);
                novelViewModel.refreshHome(true);
                break;
            case 2:
                kotlinx.coroutines.flow.MutableStateFlow stateHolder = novelViewModel.homeState;
                NovelHomeUiState novelHomeUiState = (NovelHomeUiState) stateHolder.getValue();
                // Load-more starts only when no load or refresh is running, more pages exist and
                // no earlier loadMoreJob is still active. Otherwise the call does nothing.
                if (!novelHomeUiState.isLoadingMore && !novelHomeUiState.isRefreshing && novelHomeUiState.hasMore) {
                    kotlinx.coroutines.Job cancellableJob2 = novelViewModel.loadMoreJob;
                    if (cancellableJob2 == null || !cancellableJob2.isActive()) {
                        // The next page is the current one plus one, so a state on page 2 requests
                        // page 3. channelKey and sortKey come from the same snapshot.
                        int i = novelHomeUiState.page + 1;
                        Object obj;
                        // Atomically updates the state, retrying until the compare-and-set succeeds.
                        while (!stateHolder.i(obj = stateHolder.getValue(),
                                NovelHomeUiState.copy$default((NovelHomeUiState) obj, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, false, null, null, null, null, 0, 0, false, null, null, null,
                                null, null, null, null, false, true, false, false, null, null, -536870913, 1))) {}
                        // The returned job is kept in loadMoreJob, which the guard above checks
                        // and the refresh action cancels.
                        novelViewModel.loadMoreJob = kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(novelViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadMoreRecommendCoroutine(novelViewModel, novelHomeUiState.channelKey, novelHomeUiState.sortKey, i, null));
                    }
                }
                break;
            case 3:
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(novelViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChestStatusQuery(novelViewModel, "小说首页", null));
                break;
            default:
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(novelViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChestStatusQuery(novelViewModel, "小说书架", null));
                break;
        }
        return unit;
    }
}
