/*
 * Removes images from a shared SnapshotStateList of strings. Cases 0 and 1 take an Integer index
 * and remove that entry only if the index lies between 0 and size minus 1. Any other index, such
 * as -1 or one equal to the size, is ignored rather than throwing. Because the list is snapshot
 * state, a removal is what Compose observes to redraw.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

public final class ImageRemoveHandler implements Function1 {
    public final int switching_field;
    public final SnapshotStateList<String> list;

    public ImageRemoveHandler(SnapshotStateList list, int i) {
        this.switching_field = i;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0: {
                int index = ((Integer) obj).intValue();
                // Example: with 3 images, index 2 removes the last one, while index 3 or -1
                // changes nothing.
                if (index >= 0) {
                    SnapshotStateList<String> images = this.list;
                    if (index < images.size()) {
                        // After removal, the later entries shift down by one, so indices held
                        // elsewhere for them become one smaller.
                        images.remove(index);
                    }
                }
                break;
            }
            case 1: {
                int index = ((Integer) obj).intValue();
                if (index >= 0) {
                    SnapshotStateList<String> images = this.list;
                    if (index < images.size()) {
                        images.remove(index);
                    }
                }
                break;
            }
            default:
                long value = ((Long) obj).longValue();
                kotlin.collections.CollectionsKt.removeAll(this.list, item -> Long.valueOf(value).equals(item));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
