/*
 * Stores the two text measurements and three gesture callbacks for NovelScreensKt.ReaderTapZones
 * so that a (Composer, Integer) call can run it again with the same values. invoke ignores its
 * Integer argument and builds the changed mask from the stored one.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FloatParamsComposableInvoker implements Function2 {
    public final int $$changed;
    public final float $fontSize;
    public final float $lineHeight;
    public final Function0 $onDoubleTap;
    public final Function0 $onLongPress;
    public final Function0 $onTap;

    /**
     * f becomes $fontSize and f2 becomes $lineHeight. The three Function0 callbacks come in tap,
     * double-tap, long-press order; swapping them still compiles but rebinds the gestures.
     */
    public FloatParamsComposableInvoker(float f, float f2, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.$fontSize = f;
        this.$lineHeight = f2;
        this.$onTap = function0;
        this.$onDoubleTap = function02;
        this.$onLongPress = function03;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        float f = this.$fontSize;
        float f2 = this.$lineHeight;
        NovelScreensKt.ReaderTapZones(f, f2, this.$onTap, this.$onDoubleTap, this.$onLongPress, p0, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
