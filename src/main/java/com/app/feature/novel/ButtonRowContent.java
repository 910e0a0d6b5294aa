/*
 * Draws a row with two entry actions when invoked with a Composer and an int, passing the
 * modifier, both callbacks and the changed mask with bit 0 set. Kind 0 draws the novel-home reward
 * entries and any other kind draws the welfare screen's reward entries.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRowContent implements Function2 {

    public final int kind;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    /**
     * The modifier comes first in the arguments but is stored last, and kind comes after the
     * changed flags.
     */
    public ButtonRowContent(Modifier modifier, Function0 function0, Function0 function02, int i, int kind) {
        this.kind = kind;
        this.onPrimary = function0;
        this.onSecondary = function02;
        this.flags = i;
        this.modifier = modifier;
    }

    public final int flags;
    public final Modifier modifier;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The first callback is passed before the second.
                NovelScreenComponents.novelHomeRewardEntries(modifier, onPrimary, onSecondary, composer, changed);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                final int i2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Any kind other than 0 draws this welfare row, with the arguments in the same
                // order.
                com.zq.zqbao.feature.fuli.WelfareListScreen.welfareRewardEntries(modifier, onPrimary, onSecondary, composer2, i2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
