package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

/** Ordinals of further named color spaces and the range of an RGB color space's first component. */
public abstract class d_2 {
    public static final int t() {
        return ColorSpace.Named.BT2020.ordinal();
    }

    /**
     * Reads the range of component 0 only. For extended spaces this bound can lie outside 0 to 1.
     */
    public static final float s(ColorSpace.Rgb rgb) {
        return rgb.getMaxValue(0);
    }

    /**
     * The lower bound of component 0, paired with s().
     */
    public static final float b(ColorSpace.Rgb rgb) {
        return rgb.getMinValue(0);
    }

    public static final int x() {
        return ColorSpace.Named.ADOBE_RGB.ordinal();
    }

    public static final int B() {
        return ColorSpace.Named.CIE_LAB.ordinal();
    }

    public static final int c() {
        return ColorSpace.Named.ACESCG.ordinal();
    }

    public static final int z() {
        return ColorSpace.Named.BT709.ordinal();
    }
}
