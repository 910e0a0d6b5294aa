/*
 * Restarts the novel banner ad card: the captured colour, ad visibility, ad result callback, click
 * callback, modifier and corner radius go unchanged, with the supplied Composer, to
 * NovelScreenComponents.NovelBannerAdCard whenever Compose calls invoke.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelComposeWithModifier implements Function2 {
    public final long color;
    public final int changedFlags;
    public final float cornerRadius;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function1 onAdResult;
    public final boolean showAd;

    public NovelComposeWithModifier(long color, boolean showAd, Function1 onAdResult, Function0 onClick, Modifier modifier, float cornerRadius, int changedFlags) {
        this.color = color;
        this.showAd = showAd;
        this.onAdResult = onAdResult;
        this.onClick = onClick;
        this.modifier = modifier;
        this.cornerRadius = cornerRadius;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored flags get bit 0 set and go through RecomposeScopeImplKt.updateChangedFlags
        // before the call, so the restarted card re-runs instead of being skipped; the argument
        // order must match the card's parameter list.
        NovelScreenComponents.NovelBannerAdCard(this.color, this.showAd, this.onAdResult, this.onClick, this.modifier, this.cornerRadius, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
