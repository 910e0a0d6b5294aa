/*
 * Binds an int to a Function1 so the pair can run later as a no-argument action that boxes the
 * value and passes it to callback. Every value of $r8$classId takes the same path, so the variant
 * number has no effect on the result.
 */
package com.app.feature.novel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackInvoker implements Function0 {
    public final int $r8$classId;
    public final Function1 callback;
    public final int value;

    /**
     * The first argument is the value and the second is the variant number, the reverse of the
     * field order.
     */
    public IntCallbackInvoker(int i, int i2, Function1 function1) {
        this.$r8$classId = i2;
        this.callback = function1;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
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
