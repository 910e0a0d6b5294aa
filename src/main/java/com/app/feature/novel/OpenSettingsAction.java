/*
 * Click handler that opens the reader's settings panel. It first passes the book, chapter and page
 * position to NovelViewModel.trackEvent, then closes the menu, opens the settings state and sets
 * the panel and catalog flags. Because the call to trackEvent runs before any state change, the
 * event carries the position at the moment of the click.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class OpenSettingsAction implements Function0 {
    public final NovelViewModel viewModel;
    public final BookItem book;
    public final int chapterIndex;
    public final MutableState menuState;
    public final MutableState settingsState;
    public final MutableState panelOpenState;
    public final MutableState catalogState;
    public final boolean isAdPage;
    public final int pageIndex;

    public OpenSettingsAction(
        NovelViewModel novelViewmodel,
        BookItem bookItem,
        int i,
        boolean z,
        int i2,
        MutableState mutableState,
        MutableState mutableState2,
        MutableState mutableState3,
        MutableState mutableState4
    ) {
        this.viewModel = novelViewmodel;
        this.book = bookItem;
        this.chapterIndex = i;
        this.isAdPage = z;
        this.pageIndex = i2;
        this.menuState = mutableState;
        this.settingsState = mutableState2;
        this.panelOpenState = mutableState3;
        this.catalogState = mutableState4;
    }

    @Override
    public final Object invoke() {
        ProvidableCompositionLocal providableCompositionLocal = NovelScreensKt.LocalNovelStyle;
        Integer valueOf = this.chapterIndex;
        // Ad pages report page 0 instead of their stored pageIndex; for example, pageIndex 7 on an
        // ad page is sent as 0.
        Integer valueOf2 = this.isAdPage ? 0 : this.pageIndex;
        Map map = MapsKt.mapOf(new Pair("source", "右上角"));
        NovelViewModel.trackEvent(this.viewModel, "打开设置面板", "小说阅读", null, this.book, valueOf, valueOf2, map, 4);
        // The menu is cleared before settings is set, so once this returns the menu reads false
        // and settings reads true.
        this.menuState.setValue(Boolean.FALSE);
        this.settingsState.setValue(Boolean.TRUE);
        NovelScreensKt.setFlag(this.panelOpenState, true);
        NovelScreensKt.setBoolState(this.catalogState, false);
        return Unit.INSTANCE;
    }
}
