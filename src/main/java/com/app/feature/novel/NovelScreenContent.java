/*
 * Captures every argument of NovelScreensKt.NovelHomePage so that a (Composer, Integer) call can
 * run the whole novel home page again with the same state, list position, tab and callbacks. The
 * state objects, the two booleans and the tab index decide what is shown. The many Function values
 * carry user actions and tracking events back to the caller. invoke reads every field once and
 * forwards them in the order NovelHomePage declares.
 */
package com.app.feature.novel;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class NovelScreenContent implements Function2 {
    public final NovelHomeUiState $state;
    public final boolean $foregroundActive;
    public final LazyListState $listState;
    public final int $tabIndex;
    public final Function0 $onSearch;
    public final Function2 $onTrackEvent;
    public final Function1 $onBookClick;
    public final Function0 $onRefresh;
    public final Function0 $onLoadMore;
    public final Function0 $onOpenBookshelf;
    public final Function1 $onTabSelect;
    public final Function3 $onRankItemClick;
    public final Function0 $onRewardClick;
    public final Function1 $onCategoryClick;
    public final Function0 $onChestClick;
    public final Function4 $onFeedItemClick;
    public final boolean $feedAdEnabled;
    public final Function0 $onFeedAdClose;
    public final ReaderUiState $bottomToolbarState;
    public final AnalyticsState $analyticsState;
    public final NovelGoodBooksFeedAdUiState $feedAdState;
    public final Function3 $header;
    public final Function3 $footer;
    /**
     * Three masks are kept because NovelHomePage receives three changed ints, one for each group
     * of its long parameter list.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    /**
     * Arguments are positional and many share a type, such as the Function0 callbacks. Swapping
     * two of them still compiles but wires the wrong action, so keep this order equal to the field
     * order and to the NovelHomePage call.
     */
    public NovelScreenContent(NovelHomeUiState novelHomeUiState, boolean z, LazyListState lazyListState, int i, Function0 function0, Function2 function2, Function1 function1, Function0 function02, Function0 function03, Function0 function04, Function1 function12, Function3 function3, Function0 function05, Function1 function13, Function0 function06, Function4 function4, boolean z2, Function0 function07, ReaderUiState readerUiState, AnalyticsState analyticsState, NovelGoodBooksFeedAdUiState novelGoodBooksFeedAdUiState, Function3 function32, Function3 function33, int i2, int i3, int i4) {
        this.$state = novelHomeUiState;
        this.$foregroundActive = z;
        this.$listState = lazyListState;
        this.$tabIndex = i;
        this.$onSearch = function0;
        this.$onTrackEvent = function2;
        this.$onBookClick = function1;
        this.$onRefresh = function02;
        this.$onLoadMore = function03;
        this.$onOpenBookshelf = function04;
        this.$onTabSelect = function12;
        this.$onRankItemClick = function3;
        this.$onRewardClick = function05;
        this.$onCategoryClick = function13;
        this.$onChestClick = function06;
        this.$onFeedItemClick = function4;
        this.$feedAdEnabled = z2;
        this.$onFeedAdClose = function07;
        this.$bottomToolbarState = readerUiState;
        this.$analyticsState = analyticsState;
        this.$feedAdState = novelGoodBooksFeedAdUiState;
        this.$header = function32;
        this.$footer = function33;
        this.$$changed = i2;
        this.$$changed1 = i3;
        this.$$changed2 = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets its low bit set before updateChangedFlags. The other two go
        // through updateChangedFlags unchanged, matching the three mask arguments the call below
        // takes.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
        // The Integer argument to invoke is ignored; the page is always rebuilt from the captured
        // fields.
        NovelScreensKt.NovelHomePage(this.$state, this.$foregroundActive, this.$listState, this.$tabIndex, this.$onSearch, this.$onTrackEvent, this.$onBookClick, this.$onRefresh, this.$onLoadMore, this.$onOpenBookshelf, this.$onTabSelect, this.$onRankItemClick, this.$onRewardClick, this.$onCategoryClick, this.$onChestClick, this.$onFeedItemClick, this.$feedAdEnabled, this.$onFeedAdClose, this.$bottomToolbarState, this.$analyticsState, this.$feedAdState, this.$header, this.$footer, p0, updateChangedFlags, updateChangedFlags2, updateChangedFlags3);
        return kotlin.Unit.INSTANCE;
    }
}
