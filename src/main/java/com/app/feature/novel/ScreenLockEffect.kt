/*
 * Disposable effect that changes a window setting for a while and returns a result object that
 * carries the old value for restoring it. Mode 0 unlocks the activity's orientation, and any other
 * mode applies the reader brightness.
 */
package com.app.feature.novel

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class ScreenLockEffect(
    private val activity: Activity?,
    private val settings: ReaderSettings,
    private val mode: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (mode) {
            0 -> {
                // The current orientation is saved first, with -1 as the fallback when there is no
                // activity, so the restore result can put it back.
                val oldOrientation = activity?.requestedOrientation ?: -1
                if (activity != null) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
                return OrientationRestoreResult(activity, oldOrientation)
            }
            else -> {
                val window = activity?.window
                val oldBrightness = window?.attributes?.screenBrightness ?: -1f
                if (window != null) {
                    window.attributes = window.attributes.apply {
                        // -1 lets the system decide the brightness.
                        screenBrightness = when {
                            // Otherwise the stored brightness is clamped, so 0.0 becomes 0.05 and
                            // 1.3 becomes 1.
                            settings.brightnessFollowSystem -> -1f
                            else -> settings.brightness.coerceIn(0.05f, 1f)
                        }
                    }
                }
                return BrightnessRestoreResult(window, oldBrightness)
            }
        }
    }
}
