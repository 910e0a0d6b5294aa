/*
 * Click handler for the reader page. When the menu is showing and the settings' flipMode is
 * anything other than LoadCallback.None, a tap only resets the menu, settings and panel states;
 * otherwise every captured value goes to NovelScreensKt.handlePageBack. The boolean and int fields
 * are a snapshot of the page position and flags taken when the handler was built, while the state
 * objects are read at click time.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickHandlerAction implements Function0 {
    public final ReaderSettings settings;
    public final MutableState menuState;
    public final MutableState settingsState;
    public final MutableState panelState;
    public final boolean isAdPage;
    public final boolean isFirstPage;
    public final boolean isTurning;
    public final int chapterIndex;
    public final int pageIndex;
    public final NovelViewModel viewModel;
    public final BookItem book;
    public final MutableIntState chapterState;
    public final MutableIntState pageState;
    public final MutableState pagesState;
    public final MutableIntState offsetState;
    public final MutableIntState targetState;

    public ClickHandlerAction(
        ReaderSettings readerSettings,
        MutableState mutableState,
        MutableState mutableState2,
        MutableState mutableState3,
        boolean z,
        boolean z2,
        boolean z3,
        int i,
        int i2,
        NovelViewModel novelViewmodel,
        BookItem bookItem,
        MutableIntState mutableIntState,
        MutableIntState mutableIntState2,
        MutableState mutableState4,
        MutableIntState mutableIntState3,
        MutableIntState mutableIntState4
    ) {
        this.settings = readerSettings;
        this.menuState = mutableState;
        this.settingsState = mutableState2;
        this.panelState = mutableState3;
        this.isAdPage = z;
        this.isFirstPage = z2;
        this.isTurning = z3;
        this.chapterIndex = i;
        this.pageIndex = i2;
        this.viewModel = novelViewmodel;
        this.book = bookItem;
        this.chapterState = mutableIntState;
        this.pageState = mutableIntState2;
        this.pagesState = mutableState4;
        this.offsetState = mutableIntState3;
        this.targetState = mutableIntState4;
    }

    @Override
    public final Object invoke() {
        MutableState menu = this.menuState;
        boolean menuOpen = NovelScreensKt.readBoolState(menu);
        MutableState settingsPanel = this.settingsState;
        MutableState panel = this.panelState;
        // Both conditions are needed just to close the menu: with flipMode None, the tap goes to
        // handlePageBack even when the menu state reads true.
        if (menuOpen && this.settings.getFlipMode() != LoadCallback.None) {
            NovelScreensKt.resetStates(menu, settingsPanel, panel);
        } else {
            // The argument order must match handlePageBack's parameter list, because adjacent
            // arguments share types; chapterIndex and pageIndex are both int, and chapterState and
            // pageState are both MutableIntState.
            NovelScreensKt.handlePageBack(this.isAdPage, this.isFirstPage, this.isTurning, this.chapterIndex, this.pageIndex, this.viewModel, this.book, this.chapterState, menu, settingsPanel, panel, this.pageState, this.pagesState, this.offsetState, this.targetState);
        }
        return Unit.INSTANCE;
    }
}
