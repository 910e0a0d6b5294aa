package com.zq.zqbao.feature.fuli

import android.content.Context
import tracking.EventTracker

/** The welfare rewards' tracking events, on the app's event queue. */
object FuliEventTracking {
    /** A reward pushed for an ad session: its flow type, session and the screen that took it. */
    fun trackReward(context: Context, flowType: Int, adSessionId: String, source: String) {
        EventTracker().trackEvent("reward", "flowType=$flowType,adSessionId=$adSessionId,source=$source")
    }
}
