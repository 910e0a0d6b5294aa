/*
 * Tap handler for the reader that either closes open panels or passes the tap on to the
 * page-advance logic. It captures the reader settings, the panel and dialog MutableState holders,
 * several MutableIntState holders, and flags and sizes as they were when the action was built. On
 * invoke it reads the menu state. When the menu shows and flipMode is anything but None, only
 * resetStates runs on the menu, settings and chapter states; otherwise every captured value goes
 * to handlePageAdvance.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class ReaderStateAction implements Function0 {
    public final ReaderSettings readerState;
    public final MutableState showMenu;
    public final MutableState showSettings;
    public final MutableState showChapters;
    public final boolean isNightMode;
    public final boolean isLandscape;
    public final boolean isLoading;
    public final boolean hasError;
    public final Set selectedIds;
    public final int fontSize;
    public final int lineSpacing;
    public final List chapters;
    public final NovelViewModel viewModel;
    public final BookItem book;
    public final MutableIntState chapterIndexState;
    public final MutableIntState pageIndexState;
    public final MutableState pendingState;
    public final MutableIntState brightnessState;
    public final MutableIntState volumeState;
    public final boolean keepScreenOn;
    public final Function0 onRetry;
    public final MutableState dialogState;
    public final boolean hasAd;
    public final MutableIntState progressState;

    /**
     * Parameters are grouped by type (ints, int states, states, objects, booleans) and do not
     * follow field order, so callers must follow this signature, not the field list.
     */
    public ReaderStateAction(int fontSize, int lineSpacing, MutableIntState chapterIndexState, MutableIntState pageIndexState, MutableIntState brightnessState, MutableIntState volumeState, MutableIntState progressState, MutableState showMenu, MutableState showSettings, MutableState showChapters, MutableState pendingState, MutableState dialogState, BookItem book, NovelViewModel viewModel, ReaderSettings readerState, List chapters, Set selectedIds, Function0 onRetry, boolean isNightMode, boolean isLandscape, boolean isLoading, boolean hasError, boolean keepScreenOn, boolean hasAd) {
        this.readerState = readerState;
        this.showMenu = showMenu;
        this.showSettings = showSettings;
        this.showChapters = showChapters;
        this.isNightMode = isNightMode;
        this.isLandscape = isLandscape;
        this.isLoading = isLoading;
        this.hasError = hasError;
        this.selectedIds = selectedIds;
        this.fontSize = fontSize;
        this.lineSpacing = lineSpacing;
        this.chapters = chapters;
        this.viewModel = viewModel;
        this.book = book;
        this.chapterIndexState = chapterIndexState;
        this.pageIndexState = pageIndexState;
        this.pendingState = pendingState;
        this.brightnessState = brightnessState;
        this.volumeState = volumeState;
        this.keepScreenOn = keepScreenOn;
        this.onRetry = onRetry;
        this.dialogState = dialogState;
        this.hasAd = hasAd;
        this.progressState = progressState;
    }

    public Object invoke() {
        // With flipMode None the tap always reaches handlePageAdvance, even while the menu shows.
        // The menu holder is read at tap time, while readerState is the instance captured at
        // construction.
        if (NovelScreenComponents.readBoolState(this.showMenu) && this.readerState.getFlipMode() != LoadCallback.None) {
            NovelScreenComponents.resetStates(this.showMenu, this.showSettings, this.showChapters);
        } else {
            // The plain booleans and ints are the values from construction; the state holders
            // themselves are passed, so handlePageAdvance works with their current contents.
            NovelScreenComponents.handlePageAdvance(this.isNightMode, this.isLandscape, this.isLoading, this.hasError, this.selectedIds, this.fontSize, this.lineSpacing, this.chapters, this.viewModel, this.book, this.chapterIndexState, this.showMenu, this.showSettings, this.showChapters, this.pageIndexState, this.pendingState, this.brightnessState, this.volumeState, this.keepScreenOn, this.onRetry, this.dialogState, this.hasAd, this.progressState);
        }
        return kotlin.Unit.INSTANCE;
    }
}
