/*
 * Captures every argument of NovelScreenComponents.homeRoundedBlock and replays the call when
 * invoked with a Composer and a changed mask. The incoming mask is ignored. The captured
 * changedFlags gets bit 0 and goes through updateChangedFlags, and extraFlags is forwarded
 * unchanged as the trailing default mask. The call always returns Unit.
 */
package com.app.feature.novel;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardContentLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final float startPadding;
    public final float topPadding;
    public final PaddingValues contentPadding;
    /**
     * A packed Compose value held as a long and passed straight through to homeRoundedBlock.
     */
    public final long background;
    public final long border;
    public final float cornerRadius;
    public final Brush brush;
    public final ComposableLambda content;
    public final int changedFlags;
    /**
     * Forwarded as homeRoundedBlock's last int, without the bit-0 update applied to changedFlags.
     */
    public final int extraFlags;

    public CardContentLambda(Modifier.Companion modifier, float startPadding, float topPadding, PaddingValues contentPadding, long background, long border, float cornerRadius, Brush brush, ComposableLambda content, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.startPadding = startPadding;
        this.topPadding = topPadding;
        this.contentPadding = contentPadding;
        this.background = background;
        this.border = border;
        this.cornerRadius = cornerRadius;
        this.brush = brush;
        this.content = content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Setting bit 0, the Compose force flag, makes the replayed block recompose rather than
        // skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ComposableLambda contentLambda = this.content;
        int defaultFlags = this.extraFlags;
        // content is forwarded as is, so the block's inner composable content is supplied by
        // whoever built this lambda.
        NovelScreenComponents.homeRoundedBlock(this.modifier, this.startPadding, this.topPadding, this.contentPadding, this.background, this.border, this.cornerRadius, this.brush, (kotlin.jvm.functions.Function3) contentLambda, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
