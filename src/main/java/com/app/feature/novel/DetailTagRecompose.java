/*
 * Restarts one of several single-string composables. The constructor captures the text, the
 * caller's change flags and a kind selector. When Compose calls invoke with a Composer, it picks
 * the target by kind and calls it again with the same text. Each branch first sets bit 0 of the
 * stored flags and passes them through RecomposeScopeImplKt.updateChangedFlags, so the re-run is
 * forced rather than skipped.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class DetailTagRecompose implements Function2 {
    public final int changedFlags;
    /**
     * Selects the target composable: values 0 to 6 map to fixed targets, and every other value,
     * including negative ones, falls through to the default branch.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument of whichever composable kind selects.
     */
    public final String text;

    public DetailTagRecompose(String text, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Worked case: kind 2 calls historyGroupHeader with text, while kind 9 has no case of its
        // own and reaches CardTitle.
        switch (kind) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NovelScreenComponents.detailTag(this.text, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NovelScreenComponents.showTag(this.text, composer, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NovelScreenComponents.historyGroupHeader(this.text, composer, updateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                com.solnoza.fhxsjsb.feature.teen.TeenScreen.TeenTitle(this.text, composer, updateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                com.zq.zqbao.feature.caipu.CaipuRecipeContent.RecipeTag(this.text, composer, updateChangedFlags5);
                return kotlin.Unit.INSTANCE;
            case 5:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                com.zq.zqbao.feature.fuli.FuliBrushKt.BrushLabel(this.text, composer, updateChangedFlags6);
                return kotlin.Unit.INSTANCE;
            case 6:
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                com.zq.zqbao.feature.fuli.FuliCardKt.CardLabel(this.text, composer, updateChangedFlags7);
                return kotlin.Unit.INSTANCE;
            // Every branch returns L4.z.a, whatever the target composable does.
            default:
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                com.zq.zqbao.feature.fuli.FuliCardKt.CardTitle(this.text, composer, updateChangedFlags8);
                return kotlin.Unit.INSTANCE;
        }
    }
}
