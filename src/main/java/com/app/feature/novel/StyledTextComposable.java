/*
 * Re-invokes NovelScreensKt.ReaderFontWeightButton with the text, bold flag, color and background
 * values, font weight, enabled flag, modifier and click callback captured at construction. The
 * captured flags, with the lowest bit set and adjusted through updateChangedFlags, become the
 * callee's changed mask.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledTextComposable implements Function2 {
    public final String text;
    public final boolean bold;
    /**
     * Passed to the callee as a raw long, unchanged.
     */
    public final long color;
    /**
     * Passed to the callee as a raw long, unchanged.
     */
    public final long background;
    public final FontWeight fontWeight;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * Handed to the button as it is; this lambda never calls it.
     */
    public final Function0 onClick;
    /**
     * Changed mask captured when the lambda was built.
     */
    public final int flags;

    public StyledTextComposable(String text, boolean bold, long color, long background, FontWeight fontWeight, boolean enabled, Modifier modifier, Function0 onClick, int flags) {
        this.text = text;
        this.bold = bold;
        this.color = color;
        this.background = background;
        this.fontWeight = fontWeight;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // ORing in 1 sets the lowest bit before updateChangedFlags adjusts the mask for the
        // callee.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Modifier modifier = this.modifier;
        Function0 function0 = this.onClick;
        // Arguments keep the constructor's order, with the composer and the mask last.
        NovelScreensKt.ReaderFontWeightButton(this.text, this.bold, this.color, this.background, this.fontWeight, this.enabled, modifier, function0, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
