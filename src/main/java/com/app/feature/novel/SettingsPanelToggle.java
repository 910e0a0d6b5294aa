/*
 * Flips one reader panel's open flag, logs the action and closes the other panel's state. Mode 0
 * flips panelOpen and closes through setBrightnessPanelOpen. Any other mode flips panelOpen and
 * closes through setSettingsPanelOpen. The caller decides which MutableState each mode receives.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;

public final class SettingsPanelToggle implements Function0 {
    public final int $mode;
    public final MutableState panelOpen;
    public final BookItem pageState;
    public final int themeIndex;
    public final NovelViewModel viewModel;
    public final MutableState sheetOpen;

    /**
     * themeIndex and pageState are used only in the log event; the last argument is the mode.
     */
    public SettingsPanelToggle(NovelViewModel novelViewModel, BookItem bookItem, int i, MutableState mutableState, MutableState mutableState2, int i2) {
        this.$mode = i2;
        this.viewModel = novelViewModel;
        this.pageState = bookItem;
        this.themeIndex = i;
        this.panelOpen = mutableState;
        this.sheetOpen = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MutableState sheetOpen = this.sheetOpen;
        int themeIndex = this.themeIndex;
        MutableState panelOpen = this.panelOpen;
        switch (this.$mode) {
            case 0: {
                ProvidableCompositionLocal providableCompositionLocal = NovelScreensKt.LocalNovelStyle;
                // The label is chosen from the flag before it flips, so it names the transition.
                // The first string is used when the panel is open and about to close, the second
                // when it is closed.
                String action = ((Boolean) panelOpen.getValue()).booleanValue() ? "收起设置面板" : "打开设置面板";
                Integer index = themeIndex;
                NovelViewModel.logEvent(this.viewModel, action, "小说阅读", null, this.pageState, index, null, null, 100);
                // Logging happens before this flip, which is why the label above reads the old
                // value.
                panelOpen.setValue(!(Boolean) panelOpen.getValue());
                NovelScreensKt.setBrightnessPanelOpen(sheetOpen, false);
                return unit;
            }
            default: {
                ProvidableCompositionLocal providableCompositionLocal = NovelScreensKt.LocalNovelStyle;
                String action = ((Boolean) panelOpen.getValue()).booleanValue() ? "收起亮度面板" : "打开亮度面板";
                Integer index = themeIndex;
                NovelViewModel.logEvent(this.viewModel, action, "小说阅读", null, this.pageState, index, null, null, 100);
                panelOpen.setValue(!(Boolean) panelOpen.getValue());
                NovelScreensKt.setSettingsPanelOpen(sheetOpen, false);
                return unit;
            }
        }
    }
}
