/*
 * Runs an empty-state page again, with a captured title, message, action label and action, when
 * invoked with a Composer. Kind 0 draws the novel empty route page; every other kind draws the
 * agent empty page with the same four arguments. Bit 0 is set on the captured flags before
 * updateChangedFlags so the call is forced to run.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.agent.AgentScreens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextComposeWrapper implements Function2 {
    public final int kind;
    public final String title;
    public final String message;
    public final String actionLabel;
    public final Function0 onAction;
    public final int changed;

    /**
     * changed precedes kind in the argument list, so arguments (t, m, a, f, 0, 1) build an agent
     * page with flags 0.
     */
    public TextComposeWrapper(String str, String str2, String str3, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.title = str;
        this.message = str2;
        this.actionLabel = str3;
        this.onAction = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                NovelScreenComponents.NovelEmptyRoutePage(this.title, this.message, this.actionLabel, this.onAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                AgentScreens.AgentEmptyPage(this.title, this.message, this.actionLabel, this.onAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
