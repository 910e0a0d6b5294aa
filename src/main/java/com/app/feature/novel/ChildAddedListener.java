/*
 * Keeps a FrameLayout's children scaled to a fixed target size. Once it is registered on the
 * container, every added child triggers scaleChildrenToFit over the whole container with the
 * stored width and height.
 */
package com.app.feature.novel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ChildAddedListener implements ViewGroup.OnHierarchyChangeListener {
    public final FrameLayout container;
    public final int targetWidth;
    public final int targetHeight;

    public ChildAddedListener(FrameLayout $container, int $targetW, int $targetH) {
        this.container = $container;
        this.targetWidth = $targetW;
        this.targetHeight = $targetH;
    }

    // Rescales the container's children whenever a child is added.
    @Override
    public final void onChildViewAdded(View parent, View child) {
        NovelScreenComponents.scaleChildrenToFit(this.container, this.targetWidth, this.targetHeight);
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
    }
}
