/*
 * Restart lambda that calls one of six two-string composables again with the captured title and
 * value, chosen by kind: 0 to 4 each select one call, and any other kind selects WelfareListRow.
 * Every branch forces recomposition by ORing 1 into the stored change bits before passing them
 * through updateChangedFlags. The second invoke argument is never read.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderScopeUpdate implements Function2 {
    /**
     * Values outside 0 to 4, including negative ones, reach the default branch.
     */
    public final int kind;
    public final String title;
    public final String value;
    public final int changed;

    /**
     * The argument order differs from the field order: the first int is the change bits and the
     * second is kind.
     */
    public HeaderScopeUpdate(int i, int i2, String str, String str2) {
        this.kind = i2;
        this.title = str;
        this.value = str2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int kind = this.kind;
        String value = this.value;
        String title = this.title;
        int changed = this.changed;
        int updateChangedFlags;
        // Title always goes first and value second, so callers must pass the two strings in the
        // order each target composable expects.
        switch (kind) {
            case 0:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NovelScreensKt.showDetailMetric(title, value, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NovelScreensKt.PhoenixFeedHeader(title, value, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                com.zq.zqbao.feature.agent.AgentScreens.AgentInfoRow(title, value, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                com.zq.zqbao.feature.caipu.CaipuRecipeContent.RecipeInfoRow(title, value, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 4:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                com.zq.zqbao.feature.fuli.WelfareTabScreen.WelfareTabHeader(title, value, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                com.zq.zqbao.feature.fuli.WelfareListScreen.WelfareListRow(title, value, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
