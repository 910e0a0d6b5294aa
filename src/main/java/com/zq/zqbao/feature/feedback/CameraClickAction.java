/*
 * Starts photo capture when the camera option is chosen. It hides the dialog, then checks the
 * CAMERA permission. With the permission, it asks FeedbackScreens.createCameraUri for a target
 * file Uri, stores it in uriState and passes it to the launcher. Without it, it records Camera as
 * both picker mode and image source and launches nothing. A null Uri ends the flow with a toast
 * saying the camera file could not be created, so the launcher never receives null. Both values of
 * switching_field behave the same.
 */
package com.zq.zqbao.feature.feedback;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import app.state.PickerMode;

public final class CameraClickAction implements Function0 {
    public final int switching_field;
    public final MutableState<Boolean> dialogVisible$delegate;
    public final Context context;
    public final ManagedActivityResultLauncher<Uri, Boolean> launcher;
    public final MutableState<PickerMode> pickerMode$delegate;
    public final MutableState<ImageSource> pickerSource$delegate;
    /**
     * The launcher's result type is only Boolean, so this state is where the Uri of the file being
     * written is kept for later use.
     */
    public final MutableState<Uri> uriState$delegate;

    public CameraClickAction(MutableState<Boolean> dialogVisible, Context context, ManagedActivityResultLauncher<Uri, Boolean> launcher, MutableState<Uri> uriState, MutableState<PickerMode> pickerMode, MutableState<ImageSource> pickerSource, int i) {
        this.switching_field = i;
        this.dialogVisible$delegate = dialogVisible;
        this.context = context;
        this.launcher = launcher;
        this.uriState$delegate = uriState;
        this.pickerMode$delegate = pickerMode;
        this.pickerSource$delegate = pickerSource;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0: {
                this.dialogVisible$delegate.setValue(Boolean.FALSE);
                Context context = this.context;
                if (FeedbackScreens.hasPermission(context, "android.permission.CAMERA")) {
                    Uri cameraUri = FeedbackScreens.createCameraUri(context);
                    // createCameraUri may return null. In that case the short toast reports the
                    // failure, and neither uriState nor the launcher is touched.
                    if (cameraUri == null) {
                        Toast.makeText(context, "创建相机文件失败", 0).show();
                        break;
                    } else {
                        // Stored before the launch, so the Uri is already in state when the
                        // launcher's Boolean result comes back.
                        this.uriState$delegate.setValue(cameraUri);
                        this.launcher.launch(cameraUri);
                        break;
                    }
                } else {
                    // No permission request is made here; this branch only records Camera in the
                    // mode and source states.
                    this.pickerMode$delegate.setValue(PickerMode.Camera);
                    this.pickerSource$delegate.setValue(ImageSource.Camera);
                    break;
                }
            }
            default: {
                this.dialogVisible$delegate.setValue(Boolean.FALSE);
                Context context = this.context;
                if (FeedbackScreens.hasPermission(context, "android.permission.CAMERA")) {
                    Uri cameraUri = FeedbackScreens.createCameraUri(context);
                    if (cameraUri == null) {
                        Toast.makeText(context, "创建相机文件失败", 0).show();
                        break;
                    } else {
                        this.uriState$delegate.setValue(cameraUri);
                        this.launcher.launch(cameraUri);
                        break;
                    }
                } else {
                    this.pickerMode$delegate.setValue(PickerMode.Camera);
                    this.pickerSource$delegate.setValue(ImageSource.Camera);
                    break;
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

}
