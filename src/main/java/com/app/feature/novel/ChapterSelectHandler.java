/*
 * Handles picking a chapter index from the table of contents in the reader. It records the choice,
 * works out a direction by comparing the new index with a threshold, and then writes five pieces
 * of shared Compose state. Afterwards the direction and index are stored, the scroll offset is
 * reset to zero, and both Boolean states are cleared to false.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function1;

public final class ChapterSelectHandler implements Function1 {
    public final BookItem book;

    public final MutableIntState lastDirection;

    public final MutableIntState lastIndex;

    public final MutableIntState scrollOffset;
    /**
     * Index compared against the picked index to decide the direction.
     */
    public final int scrollThreshold;

    public final MutableState selectedIndex;

    public final MutableState showDialog;

    public final NovelViewModel viewModel;

    /**
     * Parameter order differs from field order: the int threshold comes third, and the two
     * MutableStates are placed between the int states.
     */
    public ChapterSelectHandler(NovelViewModel novelViewModel, BookItem bookItem, int i, MutableIntState mutableIntState, MutableState mutableState,
                                MutableIntState mutableIntState2, MutableIntState mutableIntState3, MutableState mutableState2) {
        this.viewModel = novelViewModel;
        this.book = bookItem;
        this.scrollThreshold = i;
        this.lastDirection = mutableIntState;
        this.selectedIndex = mutableState;
        this.lastIndex = mutableIntState2;
        this.scrollOffset = mutableIntState3;
        this.showDialog = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        int newIndex = ((Integer) obj).intValue();
        // The chosen index is attached to the event as an Integer, together with the book.
        NovelViewModel.trackEvent(this.viewModel, "目录选择章节", "小说阅读", null, this.book, Integer.valueOf(newIndex), null, null, 100);
        // An index equal to or above the threshold counts as forward. With threshold 5, index 5
        // gives 1 and index 3 gives -1.
        int direction = newIndex >= this.scrollThreshold ? 1 : -1;
        ProvidableCompositionLocal compositionLocal = NovelScreenComponents.compositionLocal;
        this.lastDirection.setIntValue(direction);
        // Both Boolean states are set to false, so whatever they show is hidden after a pick.
        this.selectedIndex.setValue(Boolean.FALSE);
        this.lastIndex.setIntValue(newIndex);
        // The offset is reset so the new chapter starts at its top.
        this.scrollOffset.setIntValue(0);
        this.showDialog.setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
