/*
 * Handles the answer to a camera permission request and, when permission is available, goes
 * straight on to capture. It clears resultState, then treats the request as successful if the
 * grant flag is true or hasPermission still finds CAMERA held. On success it creates a target Uri,
 * stores it in uriState and launches the camera with it. A denial ends with a toast asking for
 * camera permission, and a null Uri ends with a toast that the file could not be created. Both
 * values of switching_field run the same steps.
 */
package com.zq.zqbao.feature.feedback;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class CameraResultHandler implements Function1 {
    public final int switching_field;
    public final Context context;
    public final ManagedActivityResultLauncher<Uri, Boolean> launcher;
    /**
     * Set to null at the start of every call, before any outcome is known.
     */
    public final MutableState<Uri> resultState$delegate;
    public final MutableState<Uri> uriState$delegate;

    public CameraResultHandler(Context context, MutableState<Uri> resultState, ManagedActivityResultLauncher<Uri, Boolean> launcher, MutableState<Uri> uriState, int i) {
        this.switching_field = i;
        this.context = context;
        this.resultState$delegate = resultState;
        this.launcher = launcher;
        this.uriState$delegate = uriState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0: {
                boolean granted = ((Boolean) obj).booleanValue();
                this.resultState$delegate.setValue(null);
                Context context = this.context;
                // The flow stops only when both checks fail. For example, granted=false while
                // CAMERA is already held still goes on to capture.
                if (!granted && !FeedbackScreens.hasPermission(context, "android.permission.CAMERA")) {
                    Toast.makeText(context, "请先授权相机权限", 0).show();
                    break;
                } else {
                    Uri cameraUri = FeedbackScreens.createCameraUri(context);
                    if (cameraUri == null) {
                        Toast.makeText(context, "创建相机文件失败", 0).show();
                        break;
                    } else {
                        // Kept in state before launching, because the launcher reports only a
                        // Boolean and not which Uri was written.
                        this.uriState$delegate.setValue(cameraUri);
                        this.launcher.launch(cameraUri);
                        break;
                    }
                }
            }
            default: {
                boolean granted = ((Boolean) obj).booleanValue();
                this.resultState$delegate.setValue(null);
                Context context = this.context;
                if (!granted && !FeedbackScreens.hasPermission(context, "android.permission.CAMERA")) {
                    Toast.makeText(context, "请先授权相机权限", 0).show();
                    break;
                } else {
                    Uri cameraUri = FeedbackScreens.createCameraUri(context);
                    if (cameraUri == null) {
                        Toast.makeText(context, "创建相机文件失败", 0).show();
                        break;
                    } else {
                        this.uriState$delegate.setValue(cameraUri);
                        this.launcher.launch(cameraUri);
                        break;
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

}
