/*
 * Cleanup result for a Compose DisposableEffect. When the effect leaves composition, it empties a
 * FrameLayout of all its child views.
 */
package com.app.feature.novel;

import android.widget.FrameLayout;

import androidx.compose.runtime.DisposableEffectResult;

public final class NovelLayoutDisposer implements DisposableEffectResult {
    public final int kind;
    public final FrameLayout layout;

    public NovelLayoutDisposer(FrameLayout frameLayout, int n) {
        super();
        this.kind = n;
        this.layout = frameLayout;
    }

    @Override
    public final void dispose() {
        // Every kind value does the same thing, so kind has no effect on the cleanup.
        switch (this.kind) {
            case 0: {
                this.layout.removeAllViews();
                break;
            }
            default: {
                this.layout.removeAllViews();
            }
        }
    }
}
