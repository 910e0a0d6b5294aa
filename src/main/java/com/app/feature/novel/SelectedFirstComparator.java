/*
 * Orders books so that those whose bookId is in the selected set come before the rest, by
 * comparing the second item's membership against the first's.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Comparator;
import java.util.Set;

import kotlin.comparisons.ComparisonsKt;

public final class SelectedFirstComparator implements Comparator {
    public final int kind;
    public final MutableState selectedIds;

    public SelectedFirstComparator(MutableState mutableState, int i) {
        this.kind = i;
        this.selectedIds = mutableState;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                BookItem secondItem = (BookItem) obj2;
                State selected = this.selectedIds;
                Boolean secondSelected = ((Set) selected.getValue()).contains(secondItem.bookId);
                BookItem firstItem = (BookItem) obj;
                // The arguments are swapped so that false sorts after true. A selected first book
                // and an unselected second give compareValues(false, true), a negative result that
                // keeps the selected book earlier. Two books with the same membership compare as
                // 0, so a stable sort keeps their order.
                return ComparisonsKt.compareValues(secondSelected, ((Set) selected.getValue()).contains(firstItem.bookId));
            }
            default: {
                BookItem secondItem = (BookItem) obj2;
                State selected = this.selectedIds;
                Boolean secondSelected = ((Set) selected.getValue()).contains(secondItem.bookId);
                BookItem firstItem = (BookItem) obj;
                return ComparisonsKt.compareValues(secondSelected, ((Set) selected.getValue()).contains(firstItem.bookId));
            }
        }
    }
}
