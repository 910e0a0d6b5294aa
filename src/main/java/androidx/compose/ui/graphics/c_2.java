/*
 * Each method looks up one constant of android.graphics.ColorSpace.Named and returns its ordinal,
 * its zero-based position in that enum, computed at every call rather than cached. The numbers
 * therefore follow the platform enum's declaration order, and the class needs a platform where
 * ColorSpace exists.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

/** Ordinals of the platform's named color spaces. */
public abstract class c_2 {
    public static final int y() {
        return ColorSpace.Named.SRGB.ordinal();
    }

    public static final int u() {
        return ColorSpace.Named.LINEAR_SRGB.ordinal();
    }

    public static final int q() {
        return ColorSpace.Named.EXTENDED_SRGB.ordinal();
    }

    public static final int s() {
        return ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal();
    }

    public static final int w() {
        return ColorSpace.Named.NTSC_1953.ordinal();
    }

    public static final int C() {
        return ColorSpace.Named.SMPTE_C.ordinal();
    }

    public static final int n() {
        return ColorSpace.Named.DISPLAY_P3.ordinal();
    }

    /**
     * CIE_XYZ is a connection space, not an RGB space, unlike the other constants here.
     */
    public static final int b() {
        return ColorSpace.Named.CIE_XYZ.ordinal();
    }

    public static final int i() {
        return ColorSpace.Named.DCI_P3.ordinal();
    }

    public static final int A() {
        return ColorSpace.Named.PRO_PHOTO_RGB.ordinal();
    }

    public static final int l() {
        return ColorSpace.Named.ACES.ordinal();
    }
}
