/*
 * Packs two booleans, a content value and a mask so that a (Composer, Integer) call can later run
 * one of two composables again. Variants 0 and 1 both call NovelScreensKt.showKeepAliveTabPage and
 * differ only in the variant number the caller passes. Any other value calls
 * AgentScreens.ToggleActionButton. $content must be a ComposableLambda for variants 0 and 1 and a
 * Function0 otherwise, or invoke throws ClassCastException.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import com.zq.zqbao.feature.agent.AgentScreens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagComposableInvoker implements Function2 {
    public final boolean $showSettingsPanel;
    public final boolean $showThemePanel;
    public final int $$changed$iv;
    public final int $r8$classId;
    public final kotlin.Function $content;

    /**
     * The last argument is the variant number, not the fourth; the fourth is the changed mask.
     */
    public FlagComposableInvoker(boolean z, boolean z2, kotlin.Function content, int i, int i2) {
        this.$r8$classId = i2;
        this.$showSettingsPanel = z;
        this.$showThemePanel = z2;
        this.$content = content;
        this.$$changed$iv = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        int i = this.$r8$classId;
        kotlin.Function composableContent = this.$content;
        boolean z = this.$showSettingsPanel;
        boolean z2 = this.$showThemePanel;
        int i2 = this.$$changed$iv;
        switch (i) {
            case 0:
                // Overwrites the unboxed Integer argument, so the incoming value never reaches the
                // call.
                intValue = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                NovelScreensKt.showKeepAliveTabPage(z, z2, (ComposableLambda) composableContent, p0, intValue);
                break;
            case 1:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                NovelScreensKt.showKeepAliveTabPage(z, z2, (ComposableLambda) composableContent, p0, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                AgentScreens.ToggleActionButton(this.$showSettingsPanel, this.$showThemePanel, (Function0) composableContent, p0, updateChangedFlags2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
