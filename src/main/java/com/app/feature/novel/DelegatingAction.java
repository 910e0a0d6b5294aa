/*
 * Zero-argument action that forwards every captured value, in constructor order, to
 * NovelScreenComponents.toggleReadingMenu. The view model, book, position, enabled flag and count
 * are fixed when the action is built. The three MutableState holders are shared, so the toggle
 * sees whatever page, chapter and visibility values they hold at click time.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
    public final NovelViewModel viewModel;
    public final BookItem item;
    public final int position;
    public final boolean enabled;
    public final int count;
    public final MutableState pageState;
    public final MutableState chapterState;
    public final MutableState visibleState;

    public DelegatingAction(NovelViewModel novelViewModel, BookItem bookItem, int position, boolean enabled, int count, MutableState pageState, MutableState chapterState, MutableState visibleState) {
        this.viewModel = novelViewModel;
        this.item = bookItem;
        this.position = position;
        this.enabled = enabled;
        this.count = count;
        this.pageState = pageState;
        this.chapterState = chapterState;
        this.visibleState = visibleState;
    }

    public final Object invoke() {
        NovelScreenComponents.toggleReadingMenu(viewModel, item, position, enabled, count, pageState, chapterState, visibleState);
        return kotlin.Unit.INSTANCE;
    }
}
