/*
 * Turns a pending image-source request into a permission launch, run as a Compose side-effect
 * coroutine. The body reads the shared permissionRequest state, maps the ImageSource ordinal
 * through PermissionSwitchMap to choose the camera or gallery launcher, and then sets the state
 * back to null. Nothing in it suspends, so each run finishes inside one invokeSuspend call.
 */
package com.zq.zqbao.feature.feedback;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CameraLaunchEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManagedActivityResultLauncher cameraLauncher;
    public final ManagedActivityResultLauncher galleryLauncher;
    /**
     * Written by the screen and cleared only here; null means no request is waiting.
     */
    public final MutableState permissionRequest;

    public CameraLaunchEffect(ManagedActivityResultLauncher managedActivityResultLauncher, ManagedActivityResultLauncher managedActivityResultLauncher2, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.cameraLauncher = managedActivityResultLauncher;
        this.galleryLauncher = managedActivityResultLauncher2;
        this.permissionRequest = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; the fresh instance carries the same three captured
        // objects.
        return new CameraLaunchEffect(this.cameraLauncher, this.galleryLauncher, this.permissionRequest, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit unit = Unit.INSTANCE;
        ((CameraLaunchEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        MutableState permissionRequest = this.permissionRequest;
        ImageSource pending = (ImageSource) permissionRequest.getValue();
        if (pending != null) {
            ManagedActivityResultLauncher cameraLauncher = this.cameraLauncher;
            ManagedActivityResultLauncher galleryLauncher = this.galleryLauncher;
            // Case 1 passes the camera permission name to cameraLauncher, case 2 passes
            // FeedbackScreens.galleryPermission() to galleryLauncher; a table entry of 0 throws
            // before the state is cleared.
            switch (PermissionSwitchMap.$SwitchMap$com$zq$zqbao$feature$feedback$ImageSource[pending.ordinal()]) {
                case 1:
                    cameraLauncher.launch("android.permission.CAMERA");
                    break;
                case 2:
                    galleryLauncher.launch(FeedbackScreens.galleryPermission());
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Later runs then do nothing until a new source is stored.
            permissionRequest.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
