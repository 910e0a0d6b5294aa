/*
 * Resets a Window's screen brightness to the value saved when the disposable effect started, once
 * the effect leaves the composition.
 */
package com.app.feature.novel;

import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.DisposableEffectResult;

public final class BrightnessRestoreEffect implements DisposableEffectResult {
    public final Window $window;
    public final float $originalBrightness;

    public BrightnessRestoreEffect(Window window, float f) {
        this.$window = window;
        this.$originalBrightness = f;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        Window window = this.$window;
        // A null window skips the restore.
        if (window != null) {
            // The attributes are changed and then passed back through setAttributes, because the
            // window applies layout changes only when they are set.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.screenBrightness = this.$originalBrightness;
            window.setAttributes(attributes);
        }
    }
}
