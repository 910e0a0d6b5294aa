/*
 * Function0 that passes a captured string to a captured Function1 when it is invoked. It is used
 * so that a click callback can carry a fixed argument.
 */
package com.app.feature.novel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NovelStringCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String value;

    /**
     * The argument order (kind, string, callback) differs from the order of the fields, which are
     * assigned by name.
     */
    public NovelStringCallback(int n, String string, Function1 function1) {
        super();
        this.kind = n;
        this.callback = function1;
        this.value = string;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // Every kind value, including values above 2, makes the same single call, so kind does not
        // change the result.
        switch (this.kind) {
            case 0: {
                this.callback.invoke(this.value);
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                this.callback.invoke(this.value);
                unit = Unit.INSTANCE;
                break;
            }
            case 2: {
                this.callback.invoke(this.value);
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                this.callback.invoke(this.value);
                unit = Unit.INSTANCE;
            }
        }
        return unit;
    }
}
