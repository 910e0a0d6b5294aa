/*
 * Turns a pending image-source request into a permission launch when run as a Compose side-effect
 * coroutine. The typed fields hold two launchers taking a permission name and returning a boolean,
 * plus the shared request state. The body reads the state, maps its ImageSource ordinal through
 * CameraPermissionSwitchMap to pick a launcher, launches it and then clears the state. The whole
 * body runs in one invokeSuspend call with no suspension.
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

public final class PermissionRequestEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the camera permission name as its input.
     */
    public final ManagedActivityResultLauncher<String, Boolean> cameraLauncher;
    /**
     * Receives whatever FeedbackScreens.galleryPermission() returns.
     */
    public final ManagedActivityResultLauncher<String, Boolean> galleryLauncher;
    /**
     * Set by the screen to ask for a permission; this effect resets it to null after launching.
     */
    public final MutableState<ImageSource> permissionRequest;

    public PermissionRequestEffect(ManagedActivityResultLauncher<String, Boolean> managedActivityResultLauncher, ManagedActivityResultLauncher<String, Boolean> managedActivityResultLauncher2, MutableState<ImageSource> mutableState, Continuation continuation) {
        super(2, continuation);
        this.cameraLauncher = managedActivityResultLauncher;
        this.galleryLauncher = managedActivityResultLauncher2;
        this.permissionRequest = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Ignores the value argument; the new instance shares the same launchers and state.
        return new PermissionRequestEffect(this.cameraLauncher, this.galleryLauncher, this.permissionRequest, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit unit = Unit.INSTANCE;
        ((PermissionRequestEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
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
            // Ordinal 0 maps to case 1 and ordinal 1 to case 2; any ordinal whose table entry is 0
            // throws NoWhenBranchMatchedException and leaves the request set.
            switch (CameraPermissionSwitchMap.$SwitchMap$com$zq$zqbao$feature$feedback$ImageSource[pending.ordinal()]) {
                case 1:
                    cameraLauncher.launch("android.permission.CAMERA");
                    break;
                case 2:
                    galleryLauncher.launch(FeedbackScreens.galleryPermission());
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Cleared after launching, so a rerun with the state untouched does nothing.
            permissionRequest.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
