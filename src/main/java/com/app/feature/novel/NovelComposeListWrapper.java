/*
 * Restarts the bookshelf recommendation list. The constructor captures the items, reward
 * configuration, enabled flag, ad ui state, three callbacks and the caller's change flags. invoke
 * forwards all of them, with the supplied Composer, to
 * NovelScreenComponents.BookshelfRecommendList. The flags get bit 0 set and pass through
 * RecomposeScopeImplKt.updateChangedFlags so the restarted call re-runs.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NovelComposeListWrapper implements Function2 {
    public final int changedFlags;
    public final boolean enabled;
    public final List items;
    /**
     * Read by the switch in invoke, but both branches make the identical call, so any value gives
     * the same result.
     */
    public final int kind;
    public final Function1 onFilter;
    public final Function3 onMoreClick;
    public final Function3 onBookClick;
    public final NovelGoodBooksFeedAdUiState uiState;
    public final FeedBookStats rewardConfig;

    public NovelComposeListWrapper(List items, FeedBookStats rewardConfig, boolean enabled, NovelGoodBooksFeedAdUiState uiState, Function3 onBookClick, Function3 onMoreClick, Function1 onFilter, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.rewardConfig = rewardConfig;
        this.enabled = enabled;
        this.uiState = uiState;
        this.onBookClick = onBookClick;
        this.onMoreClick = onMoreClick;
        this.onFilter = onFilter;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Case 0 and the default branch pass the same nine arguments in the same order; changing
        // only one branch would make kind start to matter.
        switch (this.kind) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NovelScreenComponents.BookshelfRecommendList(this.items, this.rewardConfig, this.enabled, this.uiState, this.onBookClick, this.onMoreClick, this.onFilter, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NovelScreenComponents.BookshelfRecommendList(this.items, this.rewardConfig, this.enabled, this.uiState, this.onBookClick, this.onMoreClick, this.onFilter, composer, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
