/*
 * Layout-change listener that, whenever the observed view is a FrameLayout, passes it to
 * NovelScreensKt.scaleChildrenToFit with the fixed target width and height given at construction.
 * Any other view type is ignored, and the old and new bounds are never consulted.
 */
package com.app.feature.novel;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameLayoutSizeListener implements View.OnLayoutChangeListener {
    public final int targetWidth;
    public final int targetHeight;

    public FrameLayoutSizeListener(int i, int i2) {
        this.targetWidth = i;
        this.targetHeight = i2;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        FrameLayout frameLayout = view instanceof FrameLayout ? (FrameLayout) view : null;
        if (frameLayout != null) {
            NovelScreensKt.scaleChildrenToFit(frameLayout, this.targetWidth, this.targetHeight);
        }
    }
}
