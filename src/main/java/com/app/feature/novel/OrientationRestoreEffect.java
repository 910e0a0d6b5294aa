/*
 * Puts back an Activity's screen orientation when its Compose disposable effect leaves the
 * composition, using the value saved when the effect started.
 */
package com.app.feature.novel;

import android.app.Activity;

import androidx.compose.runtime.DisposableEffectResult;

public final class OrientationRestoreEffect implements DisposableEffectResult {
    public final Activity $activity;
    public final int $originalOrientation;

    public OrientationRestoreEffect(Activity activity, int i) {
        this.$activity = activity;
        this.$originalOrientation = i;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        Activity activity = this.$activity;
        // A null activity means there is nothing to restore, and dispose does nothing.
        if (activity != null) {
            activity.setRequestedOrientation(this.$originalOrientation);
        }
    }
}
