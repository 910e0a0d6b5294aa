/*
 * Zero-argument action that passes its stored book to the select callback; every kind does the
 * same thing.
 */
package com.app.feature.novel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemSelectAction implements Function0 {
    public final int kind;
    public final BookItem item;

    public final Function1 onSelect;

    public ItemSelectAction(Function1 function1, BookItem bookItem, int i) {
        this.kind = i;
        this.onSelect = function1;
        this.item = bookItem;
    }

    @Override
    public final Object invoke() {
        // Case 0 and the default case make the same call, so kind does not change the behaviour.
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(this.item);
                return kotlin.Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.item);
                return kotlin.Unit.INSTANCE;
        }
    }
}
