package com.zq.zqbao.feature.walker

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** The step sources the walker can track in the background, and the start of that tracking. */
object WalkerStepSources {
    private val supported = setOf(
        "sensor", "health_connect", "google_fit", "vendor_health", "wechat_werun", "today_step_counter", "dylan_step_count"
    )

    /** The type started today, or null when tracking was not started today. */
    fun resolveType(context: Context): String? = WalkerStateHelper.getStartedStepType(context)

    fun isSupported(type: String?): Boolean = type?.trim() in supported

    /** Starts (or re-targets) WalkerStepTrackingService as a foreground service for [type]. */
    fun startTracking(context: Context, type: String) {
        // By name: the service joins the build with app.common.CommonHelper, which its restart uses.
        val intent = Intent().setClassName(context, "com.zq.zqbao.feature.walker.WalkerStepTrackingService")
            .putExtra("step_acquire_type", type)
        ContextCompat.startForegroundService(context, intent)
    }
}
