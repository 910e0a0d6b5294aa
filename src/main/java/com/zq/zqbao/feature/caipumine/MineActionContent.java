/*
 * Restart lambda for a composable that takes three callbacks. Kind 0 repeats
 * CaipuScreens.MineActions and any other kind repeats FeedbackScreens.FeedbackContent, each with
 * the same callbacks in the same order.
 */
package com.zq.zqbao.feature.caipumine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.feedback.FeedbackScreens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MineActionContent implements Function2 {
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final int changed;
    public final int kind;

    public MineActionContent(Function0 onAction1, Function0 onAction2, Function0 onAction3, int changed, int kind) {
        this.kind = kind;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // On every restart the stored changed word gains bit 0, forcing the chosen composable to
        // run. The changed value passed to invoke is only unboxed.
        switch (this.kind) {
            case 0:
                CaipuScreens.MineActions(this.onAction1, this.onAction2, this.onAction3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0, not only 1, shows the feedback content.
            default:
                FeedbackScreens.FeedbackContent(this.onAction1, this.onAction2, this.onAction3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
