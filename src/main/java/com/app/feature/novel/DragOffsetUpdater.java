/*
 * Turns an element's position and size into an anchor point, measured from a stored origin, and
 * writes it into shared state. It is invoked with an Offset and an IntSize, subtracts the origin
 * Offset read from packetSize and stores the result in buttonLayoutCoordinates. Kind 0 stores the
 * element's centre and any other kind stores the middle of its bottom edge. Each Offset packs x
 * into the high 32 bits and y into the low 32 bits of a long, and each IntSize packs width and
 * height the same way.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function2;

public final class DragOffsetUpdater implements Function2 {

    /**
     * 0 selects the centre point; any other value selects the bottom-centre point.
     */
    public final int kind;

    /**
     * Written on each call with the newly computed Offset.
     */
    public final MutableState buttonLayoutCoordinates;
    /**
     * Although named for a size, it is read as the origin Offset that positions are measured from.
     */
    public final MutableState packetSize;

    /**
     * The first state becomes the origin and the second becomes the target.
     */
    public DragOffsetUpdater(MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.packetSize = mutableState;
        this.buttonLayoutCoordinates = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MutableState target = this.buttonLayoutCoordinates;
        State origin = this.packetSize;
        int kind = this.kind;
        // The first argument is the element's position and the second its pixel size.
        Offset offset = (Offset) obj;
        IntSize size = (IntSize) obj2;
        switch (kind) {
            case 0:
                {
                    // Centre of the element, relative to the origin offset.
                    float x = Float.intBitsToFloat((int) (offset.unbox_impl() >> 32));
                    // Read but not used in the arithmetic below.
                    ProvidableCompositionLocal compositionLocal = NovelScreenComponents.compositionLocal;
                    // The x distance from the origin comes from the high 32 bits of both offsets.
                    float dx = x - Float.intBitsToFloat((int) (((Offset) origin.getValue()).unbox_impl() >> 32));
                    // The y distance comes from the low 32 bits. For example, offset (100, 200)
                    // and origin (40, 50) give dx 60 and dy 150.
                    float dy = Float.intBitsToFloat((int) (offset.unbox_impl() & 0xffffffffL))
                            - Float.intBitsToFloat((int) (((Offset) origin.getValue()).unbox_impl() & 0xffffffffL));
                    // Half the width, taken from the high 32 bits of the size, is added to dx. A
                    // 60x30 size gives 30 + 60 = 90.
                    float centerX = (int) (size.unbox_impl() >> 32) / 2.0F + dx;
                    // Half the height is added to dy, so the example gives 15 + 150 = 165 and
                    // stores (90, 165).
                    float centerY = (int) (size.unbox_impl() & 0xffffffffL) / 2.0F + dy;
                    // The raw float bits are rebuilt into one long with x shifted into the high
                    // half and y masked into the low half.
                    long bitsX = Float.floatToRawIntBits(centerX);
                    target.setValue(Offset.box_impl(Offset.constructor_impl(Float.floatToRawIntBits(centerY) & 0xffffffffL
                            | bitsX << 32)));
                    return unit;
                }
            default:
                {
                    // Bottom centre of the element, relative to the origin offset.
                    float x = Float.intBitsToFloat((int) (offset.unbox_impl() >> 32));
                    ProvidableCompositionLocal compositionLocal = NovelScreenComponents.compositionLocal;
                    float dx = x - Float.intBitsToFloat((int) (((Offset) origin.getValue()).unbox_impl() >> 32));
                    float dy = Float.intBitsToFloat((int) (offset.unbox_impl() & 0xffffffffL))
                            - Float.intBitsToFloat((int) (((Offset) origin.getValue()).unbox_impl() & 0xffffffffL));
                    float centerX = (int) (size.unbox_impl() >> 32) / 2.0F + dx;
                    // Uses the full height instead of half, so the example gives 30 + 150 = 180
                    // and stores (90, 180).
                    float bottomY = dy + (int) (size.unbox_impl() & 0xffffffffL);
                    long bitsX = Float.floatToRawIntBits(centerX);
                    target.setValue(Offset.box_impl(Offset.constructor_impl(Float.floatToRawIntBits(bottomY) & 0xffffffffL
                            | bitsX << 32)));
                    return unit;
                }
        }
    }
}
