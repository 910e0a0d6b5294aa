/*
 * Builds, at class load, the ordinal-to-case table CameraLaunchEffect switches on.
 */
package com.zq.zqbao.feature.feedback;

// Maps ImageSource ordinals to the branches of the permission request switch
public abstract class PermissionSwitchMap {
    public static final int[] $SwitchMap$com$zq$zqbao$feature$feedback$ImageSource;

    static {
        // Unset slots keep 0, which the caller treats as no match.
        int[] iArr = new int[ImageSource.values().length];
        try {
            ImageSource camera = ImageSource.Camera;
            // Ordinal 0 becomes case 1 and ordinal 1 below becomes case 2.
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
