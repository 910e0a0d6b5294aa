/*
 * Re-runs the CategoryGlyph composable with two stored float offsets, a long value and the changed
 * mask from the first composition, setting bit 0 of the mask so the Compose runtime treats the
 * call as forced.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class FloatingPositionContent implements Function2 {

    public final float offsetX;
    public final float offsetY;
    public final int flags;
    public final long modifier;

    /**
     * The first float is stored as offsetX and the second as offsetY, whatever the parameter names
     * say.
     */
    public FloatingPositionContent(float offsetY, float f, long j, int i) {
        this.offsetX = offsetY;
        this.offsetY = f;
        this.modifier = j;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        final int i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The long value is passed first, ahead of both offsets.
        NovelScreenComponents.CategoryGlyph(this.modifier, this.offsetX, this.offsetY, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
