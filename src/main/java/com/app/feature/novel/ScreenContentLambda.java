/*
 * Re-invokes a metric composable with a captured title, subtitle and modifier. kind 0 calls
 * NovelScreensKt.showMetric, and every other kind calls FuliCardKt.showFuliMetric with the same
 * arguments. The captured flags become the changed mask for the callee.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.fuli.FuliCardKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * 0 selects showMetric; any other value selects showFuliMetric.
     */
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    /**
     * Changed mask captured when the lambda was built.
     */
    public final int flags;

    public ScreenContentLambda(String title, String subtitle, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // ORing in 1 sets the lowest bit before updateChangedFlags adjusts the mask, and
                // the result goes to the callee as its changed argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String str = this.subtitle;
                Modifier modifier = this.modifier;
                NovelScreensKt.showMetric(this.title, str, modifier, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                // Same mask handling as kind 0, so the two callees get identical inputs.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String str2 = this.subtitle;
                Modifier modifier2 = this.modifier;
                FuliCardKt.showFuliMetric(this.title, str2, modifier2, composer, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
