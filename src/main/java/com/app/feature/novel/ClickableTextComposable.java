/*
 * Makes a composable call that takes text, an enabled flag and a click callback, against the
 * Composer passed to invoke. Mode picks the target: 0 calls NovelScreenComponents.CategoryChip, 1
 * calls AgentScreens.agentLabel, and any other value calls FuliDialog.fuliButton. All three
 * targets take the same four arguments in the same order, which is why one set of fields serves
 * them all. The second invoke argument is ignored.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.agent.AgentScreens;
import com.zq.zqbao.feature.fuli.FuliDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableTextComposable implements Function2 {
    public final int mode;
    public final boolean enabled;
    public final int changed;
    public final Function0 onClick;
    public final String text;

    public ClickableTextComposable(String text, boolean enabled, Function0 onClick, int changed, int mode) {
        this.mode = mode;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any mode other than 0 or 1, negatives included, falls through to the button.
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Adding 1 to changed sets the low bit, which forces the chip body to run on this
                // call even if text, enabled and onClick are unchanged.
                NovelScreenComponents.CategoryChip(this.text, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                AgentScreens.agentLabel(this.text, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                FuliDialog.fuliButton(this.text, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
