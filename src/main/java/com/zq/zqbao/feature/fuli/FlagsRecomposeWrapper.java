/*
 * Restart callback for two small composables. invoke redraws valueLabel when kind is 0 and
 * valueBadge for any other kind, passing back the captured value and changed flags.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class FlagsRecomposeWrapper implements Function2 {
    public final int kind;
    public final int $flags;
    public final int $value;

    /**
     * Arguments arrive as value, flags, kind, which is not the field order. So new
     * FlagsRecomposeWrapper(5, 0, 1) later redraws valueBadge with 5.
     */
    public FlagsRecomposeWrapper(int i, int i2, int i3) {
        this.kind = i3;
        this.$value = i;
        this.$flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int i = this.$value;
                FuliComposeScreens.valueLabel(i, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = this.$value;
                FuliComposeScreens.valueBadge(i2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
