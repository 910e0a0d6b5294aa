/*
 * Composable content lambda for the bookshelf tab of a tabbed novel screen. The non-zero variant
 * wraps the tab host: it calls NovelTabsHost with a remembered composable lambda whose body is a
 * new variant-0 instance carrying the same captured state and callbacks. Variant 0 is that body:
 * it reads the home UI state, wraps two handlers in remembered ClickActionLambda objects and
 * forwards everything to NovelBookshelfPage. Both variants take a Composer and a change-flags
 * Integer and return Unit.
 */
package com.app.feature.novel;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.solnoza.fhxsjsb.feature.main.ClickActionLambda;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Holds every value the bookshelf page needs, so the outer variant can hand the whole set to the
 * inner one unchanged.
 */
public final class NovelBookshelfLambda implements Function2 {
    public final int $r8$classId;
    public final NovelHomeUiState $state;
    public final NovelPage $page;
    public final LazyListState $list;
    public final Set $keys;
    public final long $seed;
    public final Function1 $onSelect;
    public final String $query;
    public final Function1 $onSubmit;
    public final Function1 $onToggleExpand;
    public final Function1 $onItemClick;
    public final Function2 $onRefresh;
    public final Function2 $onItemLongPress;
    public final Function1 $onLoad;
    public final Function1 $onRetry;
    public final Function1 $onDeleteSelected;
    public final Function1 $onSortChange;
    public final Function0 $onClick;
    public final Function1 $onCoverTap;
    public final Function0 $onDismiss;
    public final Function4 $onMultiSelect;
    public final Function2 $onFilterChange;
    public final Function0 $onCancel;
    public final ReaderUiState $readerState;
    public final NovelSection $host;
    public final NovelGoodBooksFeedAdUiState $theme;
    public final Function3 $content;
    public final Function3 $footerContent;

    /**
     * The last argument is the variant id: 0 builds the page body, and any other value builds the
     * outer host wrapper.
     */
    public NovelBookshelfLambda(NovelHomeUiState novelHomeUiState, NovelPage novelPage, LazyListState lazyListState, Set set, long j, Function1 function1, String str, Function1 function12, Function1 function13, Function1 function14, Function2 function2, Function2 function22, Function1 function15, Function1 function16, Function1 function17, Function1 function18, Function0 function0, Function1 function19, Function0 function02, Function4 function4, Function2 function23, Function0 function03, ReaderUiState readerUiState, NovelSection novelSection, NovelGoodBooksFeedAdUiState novelGoodBooksFeedAdUiState, Function3 function3, Function3 function32, int i) {
        this.$r8$classId = i;
        this.$state = novelHomeUiState;
        this.$page = novelPage;
        this.$list = lazyListState;
        this.$keys = set;
        this.$seed = j;
        this.$onSelect = function1;
        this.$query = str;
        this.$onSubmit = function12;
        this.$onToggleExpand = function13;
        this.$onItemClick = function14;
        this.$onRefresh = function2;
        this.$onItemLongPress = function22;
        this.$onLoad = function15;
        this.$onRetry = function16;
        this.$onDeleteSelected = function17;
        this.$onSortChange = function18;
        this.$onClick = function0;
        this.$onCoverTap = function19;
        this.$onDismiss = function02;
        this.$onMultiSelect = function4;
        this.$onFilterChange = function23;
        this.$onCancel = function03;
        this.$readerState = readerUiState;
        this.$host = novelSection;
        this.$theme = novelGoodBooksFeedAdUiState;
        this.$content = function3;
        this.$footerContent = function32;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the incoming flags equal 2, meaning no parameter
                // changed, and the composer may skip, the body is not run and skipToGroupEnd keeps
                // the slot table in step. Any other bit pattern, or a composer that cannot skip,
                // runs the body.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Tracing calls run only while a composition trace is recording; the key
                    // matches the one the outer variant passes to rememberComposableLambda.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1338431767, intValue, -1, "com.solnoza.fhxsjsb.feature.novel.NovelTabsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NovelScreens.kt:1178)");
                    }
                    NovelHomeUiState novelHomeUiState = this.$state;
                    List items = novelHomeUiState.items;
                    // True only when the selected page is NovelPage.Bookshelf; any other page,
                    // including Home, yields false.
                    boolean isBookshelf = this.$page == NovelPage.Bookshelf;
                    // Remember the wrapped callbacks so they are only rebuilt when the handler changes.
                    composer.startReplaceGroup(-1792628240);
                    Function1 onToggleExpand = this.$onToggleExpand;
                    boolean changed = composer.changed(onToggleExpand);
                    Object toggleAction = composer.rememberedValue();
                    // The Empty check covers the first composition, when no wrapper is stored yet;
                    // after that a new wrapper is built only when changed reports a different
                    // handler.
                    if (changed || toggleAction == Composer.Companion.getEmpty()) {
                        toggleAction = new ClickActionLambda(onToggleExpand, 17);
                        composer.updateRememberedValue(toggleAction);
                    }
                    composer.endReplaceGroup();
                    // A separate replace group with its own key keeps this remembered wrapper in
                    // its own slot, so the two cached values never overwrite each other.
                    composer.startReplaceGroup(-1792625772);
                    Function1 onItemClick = this.$onItemClick;
                    boolean changed2 = composer.changed(onItemClick);
                    Object itemClickAction = composer.rememberedValue();
                    if (changed2 || itemClickAction == Composer.Companion.getEmpty()) {
                        // Variant 18 wraps the item-click handler, as variant 17 wraps the expand
                        // toggle above.
                        itemClickAction = new ClickActionLambda(onItemClick, 18);
                        composer.updateRememberedValue(itemClickAction);
                    }
                    composer.endReplaceGroup();
                    NovelRewardConfig rewardConfig = novelHomeUiState.rewardConfig;
                    // Both remembered wrappers are cast to Function0 here, so a wrapper of another
                    // shape fails with ClassCastException. The items, recent and recommended lists
                    // and the reward config all come from the same state snapshot.
                    NovelScreensKt.NovelBookshelfPage(items, novelHomeUiState.recentItems, novelHomeUiState.recommendItems, isBookshelf, rewardConfig, this.$list, this.$keys, this.$seed, this.$onSelect, this.$query, this.$onSubmit, (Function0) toggleAction, (Function0) itemClickAction, this.$onRefresh, this.$onItemLongPress, this.$onLoad, this.$onRetry, this.$onDeleteSelected, this.$onSortChange, this.$onClick, this.$onCoverTap, this.$onDismiss, this.$onMultiSelect, this.$onFilterChange, this.$onCancel, this.$readerState, this.$host, this.$theme, this.$content, this.$footerContent, composer, 0, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                // Returns Unit on both the run and the skip paths.
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // The outer host applies the same skip test to its own change flags.
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1960351176, intValue2, -1, "com.solnoza.fhxsjsb.feature.novel.NovelTabsScreen.<anonymous>.<anonymous>.<anonymous> (NovelScreens.kt:1177)");
                    }
                    // A new variant-0 instance is built on each run, but rememberComposableLambda
                    // with key -1338431767 keeps one stored lambda and only swaps in the new
                    // block, so the inner body keeps its identity across recompositions while
                    // seeing current captures. Null is passed as NovelTabsHost's first argument.
                    NovelScreensKt.NovelTabsHost(null, ComposableLambdaKt.rememberComposableLambda(-1338431767, true, new NovelBookshelfLambda(this.$state, this.$page, this.$list, this.$keys, this.$seed, this.$onSelect, this.$query, this.$onSubmit, this.$onToggleExpand, this.$onItemClick, this.$onRefresh, this.$onItemLongPress, this.$onLoad, this.$onRetry, this.$onDeleteSelected, this.$onSortChange, this.$onClick, this.$onCoverTap, this.$onDismiss, this.$onMultiSelect, this.$onFilterChange, this.$onCancel, this.$readerState, this.$host, this.$theme, this.$content, this.$footerContent, 0), composer2, 54), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
