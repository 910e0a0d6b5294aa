/*
 * Compose recomposition callback, a Function2 of Composer and changed flags, that redraws one of
 * three title bars with a stored title and click handler. kind picks the bar: 0 draws
 * AgentScreens.TitleBar, 1 draws CaipuMineScreens.MineTitleBar, and any other value draws
 * FuliDialog.FuliTitleBar. Each branch ignores the changed value passed in and instead forwards
 * the flags captured at construction with the lowest bit set, through updateChangedFlags.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.caipumine.CaipuMineScreens;
import com.zq.zqbao.feature.fuli.FuliDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AgentComposableRenderer implements Function2 {
    /**
     * Only 0 and 1 are matched; every other value, including negatives, falls to the default
     * branch.
     */
    public final int kind;
    public final String title;
    public final Function0 onClick;
    public final int changedFlags;

    public AgentComposableRenderer(String str, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.title = str;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (this.kind) {
            case 0: {
                String title = this.title;
                Function0 onClick = this.onClick;
                // The same flag expression is built in all three branches, so a change to how
                // flags are derived has to be made in each one.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AgentScreens.TitleBar(title, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                String title = this.title;
                Function0 onClick = this.onClick;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CaipuMineScreens.MineTitleBar(title, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                String title = this.title;
                Function0 onClick = this.onClick;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FuliDialog.FuliTitleBar(title, onClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
