/*
 * Toggles one book's id in a shared selection set and reports the change through onEvent. It
 * writes the result of toggleInSet back into selectedTabs. It then builds a two-entry map holding
 * the tab's title and whether the id is now in the set.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabSelectionAction implements Function0 {
    public final MutableState selectedTabs;
    public final BookItem tabState;
    public final NovelTab2 tab;
    public final Function2 onEvent;

    public TabSelectionAction(BookItem bookItem, NovelTab2 novelTab2, MutableState mutableState, Function2 function2) {
        this.tabState = bookItem;
        this.tab = novelTab2;
        this.selectedTabs = mutableState;
        this.onEvent = function2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ProvidableCompositionLocal providableCompositionLocal = NovelScreensKt.LocalNovelStyle;
        kotlin.Pair[] pairArr = new kotlin.Pair[2];
        MutableState selectedTabs = this.selectedTabs;
        Set value = (Set) selectedTabs.getValue();
        String bookId = this.tabState.bookId;
        selectedTabs.setValue(NovelScreensKt.toggleInSet(value, bookId));
        pairArr[0] = new kotlin.Pair("tab", this.tab.title);
        // Read after setValue, so selected reflects the set that toggleInSet returned rather than
        // the state before the click.
        Boolean selected = ((Set) selectedTabs.getValue()).contains(bookId);
        pairArr[1] = new kotlin.Pair("selected", selected);
        Map map = kotlin.collections.MapsKt.mapOf(pairArr);
        // The event name is a fixed label, and the map carries the keys tab and selected.
        this.onEvent.invoke("切换书架选中状态", map);
        return kotlin.Unit.INSTANCE;
    }
}
