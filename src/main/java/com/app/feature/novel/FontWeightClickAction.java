/*
 * Click handler that hands a fixed integer to a callback. Kind 0 wraps it in M4.B_2 with 4 as the
 * second argument, while kind 1 and every other kind pass it boxed as an Integer, so the callback
 * must accept the type its kind sends.
 */
package com.app.feature.novel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FontWeightClickAction implements Function0 {

    public final int kind;
    public final Function1 callback;
    public final int value;

    public FontWeightClickAction(int value, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                M4.B_2 option = new M4.B_2(this.value, 4);
                this.callback.invoke(option);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke(Integer.valueOf(this.value));
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return kotlin.Unit.INSTANCE;
        }
    }
}
