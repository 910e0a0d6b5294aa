/*
 * Handles the answer to an album permission request. It takes the Boolean grant flag and clears
 * the stored pending state. It then opens the image picker if either the flag is true or
 * FeedbackScreens.hasPermission finds the album permission held, so a false answer is checked
 * again before giving up. Otherwise it shows a short toast asking the user to grant album access
 * first. Both values of switching_field run the same steps.
 */
package com.zq.zqbao.feature.feedback;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class AlbumPermissionHandler implements Function1 {
    public final int switching_field;
    public final Context context;
    public final ManagedActivityResultLauncher<String, Uri> launcher;
    public final MutableState<Uri> permissionState$delegate;

    public AlbumPermissionHandler(Context context, MutableState<Uri> permissionState, ManagedActivityResultLauncher<String, Uri> launcher, int i) {
        this.switching_field = i;
        this.context = context;
        this.permissionState$delegate = permissionState;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0: {
                boolean granted = ((Boolean) obj).booleanValue();
                // Cleared on every call before the decision, so the state is reset whether the
                // picker opens or the toast shows.
                this.permissionState$delegate.setValue(null);
                String albumPermission = FeedbackScreens.albumPermission();
                // The live check covers a callback that reports false while the permission is in
                // fact held. Either condition alone is enough to open the picker.
                if (granted || FeedbackScreens.hasPermission(this.context, albumPermission)) {
                    this.launcher.launch("image/*");
                } else {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.context, "请先授权相册权限", 0).show();
                }
                break;
            }
            default: {
                boolean granted = ((Boolean) obj).booleanValue();
                this.permissionState$delegate.setValue(null);
                String albumPermission = FeedbackScreens.albumPermission();
                if (granted || FeedbackScreens.hasPermission(this.context, albumPermission)) {
                    this.launcher.launch("image/*");
                } else {
                    Toast.makeText(this.context, "请先授权相册权限", 0).show();
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

}
