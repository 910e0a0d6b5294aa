/*
 * Replays one of two composables against the Composer passed to invoke; which one depends on the
 * constructor used. The BookItem constructor sets mode 0 and stores a ContentScale in extra for
 * NovelScreenComponents.renderBookCover. The AgentHomeResponse constructor sets mode 1 and stores
 * a UserEntity in extra for AgentScreens.agentHome. data and extra are typed Object, so the casts
 * in invoke depend on mode matching the constructor.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.zq.zqbao.data.local.db.entity.UserEntity;
import com.zq.zqbao.data.remote.model.AgentHomeResponse;
import com.zq.zqbao.feature.agent.AgentScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderImageComposable implements Function2 {
    public final int mode;
    public final int changed;
    public final Object data;
    public final Object extra;
    /**
     * A float passed unchanged to both targets. In mode 1 it comes after the user entity rather
     * than straight after data.
     */
    public final float padding;
    public final Modifier modifier;

    public HeaderImageComposable(BookItem data, float padding, Modifier modifier, ContentScale extra, int changed) {
        this.mode = 0;
        this.data = data;
        this.padding = padding;
        this.modifier = modifier;
        this.extra = extra;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here extra is the last value argument, after modifier.
                NovelScreenComponents.renderBookCover((BookItem) this.data, this.padding, this.modifier, (ContentScale) this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The argument order differs from mode 0: extra comes second, before padding and
                // modifier.
                AgentScreens.agentHome((AgentHomeResponse) this.data, (UserEntity) this.extra, this.padding, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public HeaderImageComposable(AgentHomeResponse data, UserEntity extra, float padding, Modifier modifier, int changed) {
        this.mode = 1;
        this.data = data;
        this.extra = extra;
        this.padding = padding;
        this.modifier = modifier;
        this.changed = changed;
    }
}
