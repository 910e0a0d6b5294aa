/*
 * Restart lambda that re-invokes FeedbackScreens.floatParam with the captured size when Compose
 * recomposes that scope.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatParamComposable implements Function2 {
    public final float size;
    public final int changedFlags;

    public FloatParamComposable(float size, int changedFlags) {
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Sets the lowest bit of the stored flags and passes them through updateChangedFlags
        // before calling.
        FeedbackScreens.floatParam(this.size, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
