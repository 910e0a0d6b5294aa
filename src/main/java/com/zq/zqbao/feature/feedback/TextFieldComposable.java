/*
 * Restart lambda whose target depends on which constructor built it. The constructor taking
 * onClick before modifier sets kind 0, which redraws FeedbackScreens.textField; the one taking
 * modifier before onClick sets kind 1, which redraws WelfareTabScreen.tabContent. Both paths pass
 * the same five captured values in the same argument order.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.fuli.WelfareTabScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposable implements Function2 {
    /**
     * Fixed by the constructor: 0 or 1, never changed afterwards.
     */
    public final int kind;
    public final String label;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final int changedFlags;

    public TextFieldComposable(String label, boolean enabled, androidx.compose.ui.Modifier modifier, Function0 onClick, int changedFlags) {
        // Kind 1 sends invoke to WelfareTabScreen.tabContent.
        this.kind = 1;
        this.label = label;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 0 takes the first case; 1 and any other value fall to default.
        switch (this.kind) {
            case 0:
                ((Integer) changed).intValue();
                // The incoming int is unused; stored flags get their lowest bit set and pass
                // through updateChangedFlags.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeedbackScreens.textField($changed, (Composer) composer, this.modifier, this.label, this.onClick, this.enabled);
                return Unit.INSTANCE;
            default:
                ((Integer) changed).intValue();
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WelfareTabScreen.tabContent($changed2, (Composer) composer, this.modifier, this.label, this.onClick, this.enabled);
                return Unit.INSTANCE;
        }
    }

    public TextFieldComposable(String label, boolean enabled, Function0 onClick, androidx.compose.ui.Modifier modifier, int changedFlags) {
        // Kind 0 sends invoke to FeedbackScreens.textField.
        this.kind = 0;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
