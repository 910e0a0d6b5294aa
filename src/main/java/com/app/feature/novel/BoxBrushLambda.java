/*
 * Replays one of two composable calls with a given Composer and a refreshed changed mask. Variant
 * 0 comes from the String constructor and draws NovelScreenComponents.LabelButton. Variant 1 comes
 * from the BoxScope constructor and draws FuliBrushKt.BrushBackground. label and action are Object
 * fields that hold different types per variant.
 */
package com.app.feature.novel;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Brush;

import com.zq.zqbao.feature.fuli.FuliBrushKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoxBrushLambda implements Function2 {
    public final int variant;
    /**
     * A String label in variant 0 and the BoxScope receiver in variant 1.
     */
    public final Object label;
    public final float alpha;
    /**
     * A Function0 click action in variant 0 and a Brush in variant 1.
     */
    public final Object action;
    public final long offset;
    public final int changedFlags;

    public BoxBrushLambda(BoxScope boxScope, float alpha, Brush brush, long offset, int changedFlags) {
        this.variant = 1;
        this.label = boxScope;
        this.alpha = alpha;
        this.action = brush;
        this.offset = offset;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // Only the captured mask is forwarded. Bit 0 is set and the mask goes through
                // updateChangedFlags so the replayed call always recomposes.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String text = (String) this.label;
                float alphaValue = this.alpha;
                Function0 onAction = (Function0) this.action;
                // LabelButton takes offset before alpha, the reverse of the field order used by
                // BrushBackground below.
                NovelScreenComponents.LabelButton(text, this.offset, alphaValue, onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer boxComposer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int boxChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The BoxScope is passed as the first argument, so the background is drawn within
                // the same box as the caller.
                FuliBrushKt.BrushBackground((BoxScope) this.label, this.alpha, (Brush) this.action, this.offset, boxComposer, boxChangedFlags);
                return Unit.INSTANCE;
        }
    }

    public BoxBrushLambda(String label, long offset, float alpha, Function0 action, int changedFlags) {
        this.variant = 0;
        this.label = label;
        this.offset = offset;
        this.alpha = alpha;
        this.action = action;
        this.changedFlags = changedFlags;
    }
}
