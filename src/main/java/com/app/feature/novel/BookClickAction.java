/*
 * Turns a tap on a book into one of two callbacks, choosing between them at each invoke from the
 * selectionMode captured at construction. In selection mode onToggleSelect always receives the
 * book's id. Otherwise, kinds 0, 2 and 4 pass the whole BookItem to onOpen, while 1, 3 and every
 * other value pass only its id.
 */
package com.app.feature.novel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// In selection mode toggles the book's selection, otherwise opens it by item or by id depending on kind.
public final class BookClickAction implements Function0 {
    public final int kind;
    /**
     * Final and fixed at construction, so a change of mode takes effect only through a new
     * instance.
     */
    public final boolean selectionMode;
    public final Function1 onToggleSelect;
    public final BookItem item;
    /**
     * The argument it receives depends on kind, either a BookItem or a String id, so the caller
     * must pair kind with a callback that accepts that type.
     */
    public final Function1 onOpen;

    public BookClickAction(boolean z, Function1 function1, BookItem bookItem, Function1 function12, int i) {
        this.kind = i;
        this.selectionMode = z;
        this.onToggleSelect = function1;
        this.item = bookItem;
        this.onOpen = function12;
    }

    @Override
    public final Object invoke() {
        // Example: kind 3 with selectionMode false calls onOpen with item.id; the same kind with
        // selectionMode true calls onToggleSelect with item.id.
        switch (this.kind) {
            case 0:
                if (this.selectionMode) {
                    // Every selection path reads item.id, so a null item throws here.
                    String id = this.item.id;
                    this.onToggleSelect.invoke(id);
                } else {
                    this.onOpen.invoke(this.item);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if (this.selectionMode) {
                    String id2 = this.item.id;
                    this.onToggleSelect.invoke(id2);
                    return kotlin.Unit.INSTANCE;
                }
                String id3 = this.item.id;
                this.onOpen.invoke(id3);
                return kotlin.Unit.INSTANCE;
            case 2:
                if (this.selectionMode) {
                    String id4 = this.item.id;
                    this.onToggleSelect.invoke(id4);
                } else {
                    this.onOpen.invoke(this.item);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                if (this.selectionMode) {
                    String id5 = this.item.id;
                    this.onToggleSelect.invoke(id5);
                    return kotlin.Unit.INSTANCE;
                }
                String id6 = this.item.id;
                this.onOpen.invoke(id6);
                return kotlin.Unit.INSTANCE;
            case 4:
                if (this.selectionMode) {
                    String id7 = this.item.id;
                    this.onToggleSelect.invoke(id7);
                } else {
                    this.onOpen.invoke(this.item);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (this.selectionMode) {
                    String id9 = this.item.id;
                    this.onToggleSelect.invoke(id9);
                    return kotlin.Unit.INSTANCE;
                }
                String id10 = this.item.id;
                this.onOpen.invoke(id10);
                return kotlin.Unit.INSTANCE;
        }
    }
}
