/*
 * Compose restart lambda for ReaderBubbleSlider. It captures every slider argument together with
 * the changed-flag words, so that on recomposition the slider can be called again with the same
 * values.
 */
package com.app.feature.novel;

import androidx.compose.material3.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelSliderContent implements Function2 {
    public final float value;
    public final Function1 onValueChange;
    public final Function0 onValueChangeFinished;
    public final String label;
    public final String startLabel;
    public final String endLabel;
    public final boolean enabled;
    public final long activeColor;
    public final long inactiveColor;
    public final long thumbColor;
    public final SliderColors colors;
    public final Modifier modifier;
    /**
     * The first changed-flag word, passed to the slider after the force bit is added.
     */
    public final int changedFlagsA;
    /**
     * The second changed-flag word, passed on without the force bit being added.
     */
    public final int changedFlagsB;
    /**
     * Passed unchanged as the slider's last int argument.
     */
    public final int extraFlags;

    public NovelSliderContent(float value,
            Function1 onValueChange,
            Function0 onValueChangeFinished,
            String label,
            String startLabel,
            String endLabel,
            boolean enabled,
            long activeColor,
            long inactiveColor,
            long thumbColor,
            SliderColors colors,
            Modifier modifier,
            int changedFlagsA,
            int changedFlagsB,
            int extraFlags) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
        this.label = label;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.enabled = enabled;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.thumbColor = thumbColor;
        this.colors = colors;
        this.modifier = modifier;
        this.changedFlagsA = changedFlagsA;
        this.changedFlagsB = changedFlagsB;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int $changed;
        int $changed1;

        // ORing in 1 sets the low bit, which Compose treats as a forced recomposition;
        // updateChangedFlags then adjusts the word for a restarted call.
        $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsA | 1);
        $changed1 = this.changedFlagsB;
        // The second word goes through updateChangedFlags but without the |1, because only the
        // first word carries the force bit.
        $changed1 = RecomposeScopeImplKt.updateChangedFlags($changed1);

        NovelScreensKt.ReaderBubbleSlider(this.value, this.onValueChange, this.onValueChangeFinished, this.label, this.startLabel, this.endLabel, this.enabled, this.activeColor, this.inactiveColor, this.thumbColor, this.colors,
                this.modifier, (Composer) composer, $changed, $changed1, this.extraFlags);

        return Unit.INSTANCE;
    }
}
