/*
 * Back-navigation handler that logs an analytics event through NovelViewModel.trackEvent and then
 * sets the shared tab state to "Tabs". Kind 0 logs the search-page event; any other kind logs the
 * ranking-page event.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class BackToTabsAction implements Function0 {

    public final int kind;
    public final NovelViewModel viewModel;
    public final MutableState tabState;

    public BackToTabsAction(NovelViewModel novelViewModel, MutableState mutableState, int kind) {
        this.kind = kind;
        this.viewModel = novelViewModel;
        this.tabState = mutableState;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                com.app.feature.novel.NovelViewModel.trackEvent(this.viewModel, "搜索页返回", "小说搜索", null, null, null, null, null, 124);
                // Both branches write the same value after tracking, so the kinds differ only in
                // the event they log.
                this.tabState.setValue("Tabs");
                return kotlin.Unit.INSTANCE;
            default:
                com.app.feature.novel.NovelViewModel.trackEvent(this.viewModel, "榜单页返回首页", "小说榜单", null, null, null, null, null, 124);
                this.tabState.setValue("Tabs");
                return kotlin.Unit.INSTANCE;
        }
    }
}
