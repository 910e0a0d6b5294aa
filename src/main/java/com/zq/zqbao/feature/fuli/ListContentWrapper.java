/*
 * Holds an item list and a click callback so a list composable can be called again with a Composer
 * and a changed mask. kind 0 and kind 1 both call FuliCardKt.cardList with the same arguments; any
 * other value calls WelfareListScreen.itemList. In every branch the changed argument is unboxed
 * and ignored.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListContentWrapper implements Function2 {
    public final int kind;
    public final List items;
    public final Function0 onClick;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Integer) changed).intValue();
                // The stored flags gets bit 1 set and goes through updateChangedFlags; for
                // example, a stored 0 becomes 1 before that call.
                FuliCardKt.cardList(this.items, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) changed).intValue();
                FuliCardKt.cardList(this.items, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) changed).intValue();
                WelfareListScreen.itemList(this.items, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    public ListContentWrapper(List items, Function0 onClick, int flags, int kind) {
        this.kind = kind;
        this.items = items;
        this.onClick = onClick;
        this.flags = flags;
    }
}
