/*
 * Captures all thirty arguments of NovelScreenComponents.NovelBookshelfPage, together with three
 * changed masks. It replays that call when invoked with a Composer and a mask. Nothing is
 * transformed: fields go through in constructor order. Only the three captured masks change, each
 * refreshed through updateChangedFlags. The incoming mask is cast and otherwise ignored. The call
 * always returns Unit.
 */
package com.app.feature.novel;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class LazyListLambda implements Function2 {
    public final List books;
    public final List tabs;
    public final List groups;
    public final boolean isEditing;
    public final NovelRewardConfig uiState;
    public final LazyListState listState;
    public final Set selectedBookIds;
    /**
     * A long identifier passed through unchanged, placed between selectedBookIds and onBookClick.
     */
    public final long itemId;
    public final Function1 onBookClick;
    public final String query;
    public final Function1 onQueryChange;
    public final Function0 onSearch;
    public final Function0 onBack;
    public final Function2 onLog;
    public final Function2 onPrompt;
    public final Function1 onTabSelect;
    public final Function1 onSelectAll;
    public final Function1 onCancel;
    public final Function1 onDeleteBooks;
    public final Function0 onMore;
    public final Function1 onGroupMove;
    public final Function0 onSettings;
    /**
     * Four-argument item content composable that the page uses to draw entries. It is forwarded
     * without being called here.
     */
    public final Function4 itemContent;
    public final Function2 onSort;
    public final Function0 onNewBook;
    public final ReaderUiState tabState;
    public final AnalyticsState analyticsState;
    public final NovelGoodBooksFeedAdUiState setHelper;
    /**
     * header and footer are three-argument composables forwarded as is. This lambda never calls
     * them.
     */
    public final Function3 header;
    public final Function3 footer;
    /**
     * Compose spreads the changed bits of a function with many parameters over several ints. Each
     * int holds three bits per parameter for up to ten parameters. Thirty parameters therefore
     * need changedFlags, changedFlagsLow and changedFlagsHigh.
     */
    public final int changedFlags;
    public final int changedFlagsLow;
    public final int changedFlagsHigh;

    public LazyListLambda(List books, List tabs, List groups, boolean isEditing, NovelRewardConfig uiState, LazyListState listState, Set selectedBookIds, long itemId, Function1 onBookClick, String query, Function1 onQueryChange, Function0 onSearch, Function0 onBack, Function2 onLog, Function2 onPrompt, Function1 onTabSelect, Function1 onSelectAll, Function1 onCancel, Function1 onDeleteBooks, Function0 onMore, Function1 onGroupMove, Function0 onSettings, Function4 itemContent, Function2 onSort, Function0 onNewBook, ReaderUiState tabState, AnalyticsState analyticsState, NovelGoodBooksFeedAdUiState setHelper, Function3 header, Function3 footer, int changedFlags, int changedFlagsLow, int changedFlagsHigh) {
        this.books = books;
        this.tabs = tabs;
        this.groups = groups;
        this.isEditing = isEditing;
        this.uiState = uiState;
        this.listState = listState;
        this.selectedBookIds = selectedBookIds;
        this.itemId = itemId;
        this.onBookClick = onBookClick;
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.onSearch = onSearch;
        this.onBack = onBack;
        this.onLog = onLog;
        this.onPrompt = onPrompt;
        this.onTabSelect = onTabSelect;
        this.onSelectAll = onSelectAll;
        this.onCancel = onCancel;
        this.onDeleteBooks = onDeleteBooks;
        this.onMore = onMore;
        this.onGroupMove = onGroupMove;
        this.onSettings = onSettings;
        this.itemContent = itemContent;
        this.onSort = onSort;
        this.onNewBook = onNewBook;
        this.tabState = tabState;
        this.analyticsState = analyticsState;
        this.setHelper = setHelper;
        this.header = header;
        this.footer = footer;
        this.changedFlags = changedFlags;
        this.changedFlagsLow = changedFlagsLow;
        this.changedFlagsHigh = changedFlagsHigh;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Only the first mask gets bit 0, the force flag, because Compose reserves that bit in the
        // first int alone. Setting it in the others would mark a parameter bit instead.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second and third masks are refreshed without adding a bit, so their parameter bits
        // keep their positions.
        int updateChangedFlagsLow = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsLow);
        int updateChangedFlagsHigh = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsHigh);
        // Argument order must match NovelBookshelfPage's signature exactly. Reordering fields here
        // would silently pass callbacks of equal type into the wrong slots.
        NovelScreenComponents.NovelBookshelfPage(this.books, this.tabs, this.groups, this.isEditing, this.uiState, this.listState, this.selectedBookIds, this.itemId, this.onBookClick, this.query, this.onQueryChange, this.onSearch, this.onBack, this.onLog, this.onPrompt, this.onTabSelect, this.onSelectAll, this.onCancel, this.onDeleteBooks, this.onMore, this.onGroupMove, this.onSettings, this.itemContent, this.onSort, this.onNewBook, this.tabState, this.analyticsState, this.setHelper, this.header, this.footer, composer, updateChangedFlags, updateChangedFlagsLow, updateChangedFlagsHigh);
        return Unit.INSTANCE;
    }
}
