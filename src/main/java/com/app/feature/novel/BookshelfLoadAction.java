/*
 * Callback that either starts bookshelf loading or reports the banner's show token to the view
 * model, depending on kind. Kind 0 logs a page view and loads the bookshelf. It assigns new
 * bookshelf and history jobs only when the previous ones are null or no longer active, and calls
 * feedPreloadJob when the feed holds fewer than six items. Any other kind reads the banner state
 * and calls markBannerShown with its token.
 */
package com.app.feature.novel;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

public final class BookshelfLoadAction implements Function0 {
    public final int kind;
    public final NovelViewModel viewModel;
    /**
     * Cast on read to NovelHomeUiState for kind 0 and to NovelBannerAdUiState otherwise, so it
     * must hold the type that matches kind.
     */
    public final State uiState;

    public BookshelfLoadAction(NovelViewModel novelViewmodel, State state, int i) {
        this.kind = i;
        this.viewModel = novelViewmodel;
        this.uiState = state;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        State state = this.uiState;
        NovelViewModel viewModel = this.viewModel;
        Unit unitValue = Unit.INSTANCE;
        switch (i) {
            case 0: {
                Set rewardEvents = NovelViewModel.NOVEL_REWARD_EVENTS;
                viewModel.logPageView("小说书架", null);
                viewModel.loadBookshelf();
                Job job = viewModel.bookshelfJob;
                // The active check stops repeated invocations from adding a second job while one
                // is still running; a completed or cancelled job is replaced.
                if (job == null || !job.isActive()) {
                    viewModel.bookshelfJob = kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshBookshelfRemote(viewModel, null));
                }
                Job historyJob = viewModel.historyJob;
                if (historyJob == null || !historyJob.isActive()) {
                    viewModel.historyJob = kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HistorySyncAction(viewModel, null));
                }
                NovelHomeUiState homeState = (NovelHomeUiState) state.getValue();
                // The threshold is strict: with 5 items feedPreloadJob runs, and with 6 it does
                // not.
                if (homeState.feedItems.size() < 6) {
                    NovelViewModel.feedPreloadJob(viewModel);
                }
                return unitValue;
            }
            case 1: {
                ProvidableCompositionLocal localStyle = NovelScreensKt.LocalNovelStyle;
                NovelBannerAdUiState adState = (NovelBannerAdUiState) state.getValue();
                viewModel.markBannerShown(adState.showToken);
                return unitValue;
            }
            default: {
                ProvidableCompositionLocal localStyle = NovelScreensKt.LocalNovelStyle;
                NovelBannerAdUiState adState = (NovelBannerAdUiState) state.getValue();
                viewModel.markBannerShown(adState.showToken);
                return unitValue;
            }
        }
    }
}
