/*
 * Handles a tap gesture on the reading page by toggling the reading menu. It forwards the captured
 * view model, book, chapter and page indices, menu flag and three MutableState holders to
 * toggleReadingMenu.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetTapHandler implements Function1 {
    public final NovelViewModel $novelVM;
    public final BookItem $this_detailReviewSection;
    public final int $chapterIndex;
    public final boolean $showMenu;
    public final int $pageIndex;
    public final MutableState $index$delegate;
    public final MutableState $offset$delegate;
    public final MutableState $total$delegate;

    /**
     * chapterIndex, showMenu and pageIndex are copied when the handler is built, so they stay as
     * they were at creation. The three MutableState holders are read live at tap time.
     */
    public OffsetTapHandler(NovelViewModel novelViewModel, BookItem bookItem, int i, boolean z, int i2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.$novelVM = novelViewModel;
        this.$this_detailReviewSection = bookItem;
        this.$chapterIndex = i;
        this.$showMenu = z;
        this.$pageIndex = i2;
        this.$index$delegate = mutableState;
        this.$offset$delegate = mutableState2;
        this.$total$delegate = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Offset offset = (Offset) obj;
        // The tap position is cast but not passed on, so where the user tapped does not affect the
        // toggle.
        NovelScreensKt.toggleReadingMenu(this.$novelVM, this.$this_detailReviewSection, this.$chapterIndex, this.$showMenu, this.$pageIndex, this.$index$delegate, this.$offset$delegate, this.$total$delegate);
        return Unit.INSTANCE;
    }
}
