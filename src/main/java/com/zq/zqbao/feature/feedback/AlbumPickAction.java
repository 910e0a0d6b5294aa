package com.zq.zqbao.feature.feedback;

import android.content.Context;
import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import app.state.PickerMode;

public final class AlbumPickAction implements Function0 {
    public final int switching_field;
    public final MutableState<Boolean> dialogVisible$delegate;
    public final Context context;
    public final ManagedActivityResultLauncher<String, Uri> launcher;
    public final MutableState<PickerMode> pickerMode$delegate;
    public final MutableState<ImageSource> pickerSource$delegate;

    public AlbumPickAction(MutableState<Boolean> dialogVisible, Context context, ManagedActivityResultLauncher<String, Uri> launcher, MutableState<PickerMode> pickerMode, MutableState<ImageSource> pickerSource, int i) {
        this.switching_field = i;
        this.dialogVisible$delegate = dialogVisible;
        this.context = context;
        this.launcher = launcher;
        this.pickerMode$delegate = pickerMode;
        this.pickerSource$delegate = pickerSource;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0: {
                // Hidden before either branch, so the dialog closes whether or not the permission
                // is held.
                this.dialogVisible$delegate.setValue(Boolean.FALSE);
                String albumPermission = FeedbackScreens.albumPermission();
                // This uses the same albumPermission helper as AlbumPermissionHandler, so both
                // places check the same permission name.
                if (FeedbackScreens.hasPermission(this.context, albumPermission)) {
                    this.launcher.launch("image/*");
                    break;
                } else {
                    // Mode and source are written together, so both states name Album at once. In
                    // this branch the method starts no request or launch itself.
                    this.pickerMode$delegate.setValue(PickerMode.Album);
                    this.pickerSource$delegate.setValue(ImageSource.Album);
                    break;
                }
            }
            default: {
                this.dialogVisible$delegate.setValue(Boolean.FALSE);
                String albumPermission = FeedbackScreens.albumPermission();
                if (FeedbackScreens.hasPermission(this.context, albumPermission)) {
                    this.launcher.launch("image/*");
                    break;
                } else {
                    this.pickerMode$delegate.setValue(PickerMode.Album);
                    this.pickerSource$delegate.setValue(ImageSource.Album);
                    break;
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

}
