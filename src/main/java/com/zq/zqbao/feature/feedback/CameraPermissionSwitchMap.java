/*
 * Builds, once at class load, the table PermissionRequestEffect uses to turn an ImageSource
 * ordinal into a case number.
 */
package com.zq.zqbao.feature.feedback;

// Maps ImageSource ordinals to the branches of the permission request switch
public abstract class CameraPermissionSwitchMap {
    public static final int[] $SwitchMap$com$zq$zqbao$feature$feedback$ImageSource;

    static {
        // Sized to the enum, so unset entries stay 0 and reach the caller's default branch.
        int[] iArr = new int[ImageSource.values().length];
        try {
            ImageSource camera = ImageSource.Camera;
            // Ordinal 0 becomes case 1, ordinal 1 below becomes case 2.
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ImageSource camera = ImageSource.Camera;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zq$zqbao$feature$feedback$ImageSource = iArr;
    }
}
