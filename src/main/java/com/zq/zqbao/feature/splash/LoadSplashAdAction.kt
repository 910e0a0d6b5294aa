/*
 * Starts the splash ad load through the ad helper, giving it the activity only while it is still
 * alive.
 */
package com.zq.zqbao.feature.splash

import app.ads2.AdType
import java.lang.ref.WeakReference

suspend fun SplashViewModel.loadSplashAdAction(codeId: String) {
    // Type 0 selects the load branch of SplashAdCallback, where a failure finishes the splash as
    // Failed.
    val listener = SplashAdCallback(this, 0)
    val activity = activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
    val trimmedCodeId = codeId.trim()
    // Only an activity that is still alive is handed to the ad helper
    val aliveActivity = activity?.takeIf { !it.isFinishing && !it.isDestroyed }
    if (aliveActivity != null) {
        advHelper.activityRef = WeakReference(aliveActivity)
    }
    advHelper.launchAdTask(AdType.SPLASH, listener, trimmedCodeId) {
        // activity is null here when it is gone, finishing or destroyed.
        advHelper.showSplashAd(activity, trimmedCodeId, listener)
    }
}
