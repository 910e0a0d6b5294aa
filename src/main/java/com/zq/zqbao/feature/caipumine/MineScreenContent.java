/*
 * Restart lambda for CaipuScreens.MineScreen. It captures every argument of one MineScreen call.
 * When Compose invokes it with a composer, it calls MineScreen again with the same values. The
 * three change-flag words from the original call are kept and passed back through
 * updateChangedFlags.
 */
package com.zq.zqbao.feature.caipumine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MineScreenContent implements Function2 {

    /**
     * Parameters follow MineScreen's own argument order and are forwarded by position. Any change
     * to MineScreen's signature must be matched here.
     */
    public MineScreenContent(boolean flag, Function0 action1, Function0 action2, Function0 action3, Function0 action4, Function1 onSelect, Function0 action5, Function2 content, Function0 action6, Function0 action7, Function0 action8, Function0 action9, Function0 action10, Function0 action11, Function0 action12, Function0 action13, Function0 action14, Function0 action15, Function0 action16, Function0 action17, Function0 action18, Function0 action19, CaipuMineState viewModel, int changed, int changed1, int changed2) {
        this.flag = flag;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.onSelect = onSelect;
        this.action5 = action5;
        this.content = content;
        this.action6 = action6;
        this.action7 = action7;
        this.action8 = action8;
        this.action9 = action9;
        this.action10 = action10;
        this.action11 = action11;
        this.action12 = action12;
        this.action13 = action13;
        this.action14 = action14;
        this.action15 = action15;
        this.action16 = action16;
        this.action17 = action17;
        this.action18 = action18;
        this.action19 = action19;
        this.viewModel = viewModel;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second invoke argument is only null-checked on the next line. MineScreen receives
        // the flag words stored at construction.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set in the first flag word before updateChangedFlags, which forces MineScreen
        // to run instead of skipping. changed1 and changed2 pass through updateChangedFlags
        // without it.
        CaipuScreens.MineScreen(this.flag, this.action1, this.action2, this.action3, this.action4, this.onSelect, this.action5, this.content, this.action6, this.action7, this.action8, this.action9, this.action10, this.action11, this.action12, this.action13, this.action14, this.action15, this.action16, this.action17, this.action18, this.action19, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2));
        return kotlin.Unit.INSTANCE;
    }

    public final Function0 action1;
    public final Function0 action10;
    public final Function0 action11;
    public final Function0 action12;
    public final Function0 action13;
    public final Function0 action14;
    public final Function0 action15;
    public final Function0 action16;
    public final Function0 action17;
    public final Function0 action18;
    public final Function0 action19;
    public final Function0 action2;
    public final Function0 action3;
    public final Function0 action4;
    public final Function0 action5;
    public final Function0 action6;
    public final Function0 action7;
    public final Function0 action8;
    public final Function0 action9;

    /**
     * First of three flag words. MineScreen takes 23 parameters before the composer, more than one
     * int can describe, so its flags are split across changed, changed1 and changed2.
     */
    public final int changed;

    public final int changed1;

    public final int changed2;

    public final Function2 content;

    public final boolean flag;

    public final Function1 onSelect;

    /**
     * Passed last before the composer, after the nineteen actions, onSelect and content.
     */
    public final CaipuMineState viewModel;
}
