/*
 * Holds every argument of a coin reward overlay call so that the call can be made again later
 * against a supplied Composer. invoke casts its first argument to a Composer and ignores the
 * second. It then calls NovelScreenComponents.coinRewardOverlay with the stored reward, amount,
 * both offsets, callback and modifier. All three mode cases make the same call, so mode only
 * decides which case label runs.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OverlayComposable implements Function2 {
    public final int mode;
    /**
     * Coin amount, passed through unchanged as a long.
     */
    public final long amount;
    /**
     * Changed flags from the first call. They are sent again with the lowest bit set.
     */
    public final int changed;
    public final Modifier modifier;
    public final Function1 onChange;
    public final Offset startOffset;
    public final ChapterCoinReward state;
    public final Offset endOffset;

    public OverlayComposable(ChapterCoinReward state, long amount, Offset startOffset, Offset endOffset, Function1 onChange, Modifier modifier, int changed, int mode) {
        this.mode = mode;
        this.state = state;
        this.amount = amount;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.onChange = onChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // OR-ing 1 sets the low bit of the Compose changed flags, which makes the callee
                // run its body even when its parameters compare equal. updateChangedFlags then
                // adjusts the remaining parameter bits. For example, with changed = 4 the callee
                // receives updateChangedFlags(5).
                NovelScreenComponents.coinRewardOverlay(this.state, this.amount, this.startOffset, this.endOffset, this.onChange, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                NovelScreenComponents.coinRewardOverlay(this.state, this.amount, this.startOffset, this.endOffset, this.onChange, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                NovelScreenComponents.coinRewardOverlay(this.state, this.amount, this.startOffset, this.endOffset, this.onChange, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
