/*
 * Closes the removal confirmation dialog without removing anything. It sends one analytics event
 * and then clears the dialog state. Both variants send selectedCount equal to the dialog's id set
 * size, then set shelfState to null. They differ only in which fixed event name they choose, and
 * isHistory picks between two names within each variant.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DismissDialogAction implements Function0 {
    public final int variant;
    public final BookshelfConfirmAction dialogState;
    public final Function2 onEvent;
    public final MutableState shelfState;

    /**
     * The caller passes variant. 0 takes the first branch, and any other value takes the default
     * branch.
     */
    public DismissDialogAction(BookshelfConfirmAction dialogState, Function2 onEvent, MutableState shelfState, int variant) {
        this.variant = variant;
        this.dialogState = dialogState;
        this.onEvent = onEvent;
        this.shelfState = shelfState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState shelfState = this.shelfState;
        Function2 onEvent = this.onEvent;
        BookshelfConfirmAction dialogState = this.dialogState;
        switch (this.variant) {
            case 0:
                String closeEvent = dialogState.isHistory ? "\u5173\u95ed\u5220\u9664\u6d4f\u89c8\u5386\u53f2\u786e\u8ba4\u6846" : "\u5173\u95ed\u79fb\u51fa\u4e66\u67b6\u786e\u8ba4\u6846";
                Integer closeCount = dialogState.ids.size();
                onEvent.invoke(closeEvent, MapsKt.mapOf(new Pair("selectedCount", closeCount)));
                // Setting shelfState to null happens after the event, so the event still reads the
                // dialog's ids. The pending confirmation is dropped and the selection set is left
                // as it was.
                shelfState.setValue(null);
                return unit;
            default:
                String cancelEvent = dialogState.isHistory ? "\u53d6\u6d88\u5220\u9664\u6d4f\u89c8\u5386\u53f2" : "\u53d6\u6d88\u79fb\u51fa\u4e66\u67b6";
                Integer cancelCount = dialogState.ids.size();
                Map map = MapsKt.mapOf(new Pair("selectedCount", cancelCount));
                ProvidableCompositionLocal localStyle = NovelScreenComponents.LocalNovelStyle;
                onEvent.invoke(cancelEvent, map);
                shelfState.setValue(null);
                return unit;
        }
    }
}
