/*
 * A callback built with everything advanceChapter needs. The plain values (isLoading, page,
 * hasMore, index, enabled, items, uiState) are fixed when the object is constructed and do not
 * follow later changes. The MutableState and MutableIntState holders are shared with the
 * composition, so they are read and written live. Because the sheet is hidden before
 * advanceChapter runs, any state that call writes lands after the sheet is already marked hidden.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Hides the sheet, then hands all captured state to advanceChapter.
public final class ResetAndRefreshAction implements Function0 {
    public final NovelViewModel viewModel;
    /**
     * Shared with the screen. Writing false to it is what closes the sheet.
     */
    public final MutableState showSheet;
    public final boolean isLoading;
    public final BookItem uiState;
    public final int page;
    public final boolean hasMore;
    public final List items;
    public final MutableState selectedItem;
    public final MutableIntState scrollIndex;
    public final MutableIntState counter;
    public final int index;
    public final boolean enabled;
    public final Function0 onDone;
    public final MutableState flag;

    public ResetAndRefreshAction(MutableState showSheet, boolean isLoading, NovelViewModel viewModel, BookItem uiState, int page, boolean hasMore, List items, MutableState selectedItem, MutableIntState scrollIndex, MutableIntState counter, int index, boolean enabled, Function0 onDone, MutableState flag) {
        this.showSheet = showSheet;
        this.isLoading = isLoading;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.page = page;
        this.hasMore = hasMore;
        this.items = items;
        this.selectedItem = selectedItem;
        this.scrollIndex = scrollIndex;
        this.counter = counter;
        this.index = index;
        this.enabled = enabled;
        this.onDone = onDone;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        showSheet.setValue(false);
        // The argument order differs from the constructor's: isLoading comes before viewModel
        // here.
        NovelScreenComponents.advanceChapter(this.isLoading, this.viewModel, this.uiState, this.page, this.hasMore, this.items, this.selectedItem, this.scrollIndex, this.counter, this.index, this.enabled, this.onDone, this.flag);
        return Unit.INSTANCE;
    }
}
