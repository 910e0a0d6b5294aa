/*
 * Restart lambda for CaipuScreens.MineSection. It keeps the type, five strings, the weight and
 * three click callbacks of one call. When Compose invokes it, it repeats that call with the new
 * composer.
 */
package com.zq.zqbao.feature.caipumine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MineSectionContent implements Function2 {
    public final String extra;
    public final Function0 onClick1;
    public final Function0 onClick2;
    public final Function0 onClick3;
    public final int type;
    public final float weight;
    public final String label;
    public final String subtitle;
    public final int changed;
    public final String title;
    public final String hint;

    /**
     * MineSection receives the values in this constructor order, not in the field declaration
     * order above.
     */
    public MineSectionContent(int type, String title, String subtitle, String label, String hint, String extra, float weight, Function0 onClick1, Function0 onClick2, Function0 onClick3, int changed) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.hint = hint;
        this.extra = extra;
        this.weight = weight;
        this.onClick1 = onClick1;
        this.onClick2 = onClick2;
        this.onClick3 = onClick3;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 of the stored flags makes the repeated MineSection call run rather than
        // skip. The changed argument of invoke is only unboxed and is not used.
        CaipuScreens.MineSection(this.type, this.title, this.subtitle, this.label, this.hint, this.extra, this.weight, this.onClick1, this.onClick2, this.onClick3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
