/*
 * Zero-argument callback that hands a stored BookItem to a stored one-argument action. The kind
 * value picks a switch branch, but every branch, including default for values outside 0 to 12,
 * makes the same call. As a result, what happens never depends on kind.
 */
package com.app.feature.novel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchCallback implements Function0 {
    /**
     * Switch selector; any int is accepted because default covers every value not listed.
     */
    public final int kind;
    public final Function1 action;
    /**
     * Passed to the action unchanged; a null item is passed through as null.
     */
    public final BookItem chapter;

    /**
     * Arguments arrive in the order action, item, kind, while the fields are assigned kind first.
     */
    public DispatchCallback(Function1 action, BookItem bookItem, int kind) {
        this.kind = kind;
        this.action = action;
        this.chapter = bookItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The action's own return value is dropped, and Unit is returned instead.
                this.action.invoke(this.chapter);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.action.invoke(this.chapter);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.action.invoke(this.chapter);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.action.invoke(this.chapter);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.action.invoke(this.chapter);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.action.invoke(this.chapter);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.action.invoke(this.chapter);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.action.invoke(this.chapter);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.action.invoke(this.chapter);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.action.invoke(this.chapter);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.action.invoke(this.chapter);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.action.invoke(this.chapter);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.action.invoke(this.chapter);
                return kotlin.Unit.INSTANCE;
            // Covers negative values and anything above 12.
            default:
                this.action.invoke(this.chapter);
                return kotlin.Unit.INSTANCE;
        }
    }
}
