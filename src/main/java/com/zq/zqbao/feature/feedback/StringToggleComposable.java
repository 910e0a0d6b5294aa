/*
 * Restart lambda that redraws FeedbackScreens.stringToggle with the captured label, enabled flag,
 * click handler, modifier and color when Compose recomposes it.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringToggleComposable implements Function2 {
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long color;
    public final int changedFlags;
    /**
     * Passed through untouched, unlike changedFlags.
     */
    public final int extraFlags;

    public StringToggleComposable(String label, boolean enabled, Function0 onClick, Modifier modifier, long color, int changedFlags, int extraFlags) {
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.color = color;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Only changedFlags gets its lowest bit set and goes through updateChangedFlags;
        // extraFlags goes through as stored.
        FeedbackScreens.stringToggle(this.label, this.enabled, this.onClick, this.modifier, this.color, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
