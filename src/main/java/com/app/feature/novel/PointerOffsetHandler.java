/*
 * Turns a pointer position into a drag on the catalog's vertical scroll bar. It pulls out the
 * vertical coordinate and hands it, with the track height and the drag callback, to
 * CatalogDragHandler.dragTo.
 */
package com.app.feature.novel;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PointerOffsetHandler implements Function1 {
    public final PointerInputScope $this_detectVerticalScrollBarGestures;
    public final float $trackHeight;
    public final Function1 $onDrag;

    public PointerOffsetHandler(PointerInputScope pointerInputScope, float f, Function1 function1) {
        this.$this_detectVerticalScrollBarGestures = pointerInputScope;
        this.$trackHeight = f;
        this.$onDrag = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Compose packs an Offset into one long with x in the upper 32 bits and y in the lower 32.
        // Masking the low half and reading it as float bits gives y, so for Offset(10f, 40f) this
        // yields 40f.
        float y = Float.intBitsToFloat((int) (((Offset) obj).unbox_impl() & 0xFFFFFFFFL));
        CatalogDragHandler.dragTo(this.$this_detectVerticalScrollBarGestures, this.$trackHeight, this.$onDrag, y);
        return Unit.INSTANCE;
    }
}
