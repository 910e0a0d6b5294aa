/*
 * Tracks how many activities are started so the app can tell when it leaves and returns to the
 * foreground, using counters, flags and a handler kept on the application object. When the last
 * started activity stops, other than for a configuration change, a background task is posted 300
 * ms later. A start before then cancels it, so moving between activities does not count as
 * leaving. The first start while flagged as in background logs the time away and runs the wake and
 * foreground hooks. Resumes record the current activity and start the WebSocket for a logged-in
 * user.
 */
package ad.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.solnoza.fhxsjsb.TikuApplication
import com.zq.zqbao.service.WebSocketService
import websocket.WebSocketLauncher

/**
 * Activity 生命周期回调。
 */
class AppLifecycleCallbacks(private val application: TikuApplication): Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        TikuApplication.updateCurrentActivity(application, activity)
    }

    override fun onActivityStarted(activity: Activity) {
        WebSocketService.isAppInForeground = true
        val pendingTask = application.pendingBackgroundTask
        if (pendingTask != null) {
            application.mainHandler.removeCallbacks(pendingTask)
        }
        application.pendingBackgroundTask = null
        // Checked before the count is incremented below, so only the first start after the
        // background flag was set runs the return logic; later starts see a count above zero.
        if (application.startedActivityCount == 0 && application.isInBackground) {
            val nowElapsedRealtime = SystemClock.elapsedRealtime()
            val backgroundEnteredAtMs = application.backgroundEnteredAtMs
            // An entry time of 0 means unknown and gives -1; coercion keeps a clock oddity from
            // logging a negative duration.
            val backgroundDurationMs = if (backgroundEnteredAtMs > 0L) {
                (nowElapsedRealtime - backgroundEnteredAtMs).coerceAtLeast(0L)
            } else {
                -1L
            }
            logMessage("当前APP跳转回到当前app: backgroundDurationMs=$backgroundDurationMs")
            application.handleAppWake("app_foreground", true, true)

            // Reset to 0 so a later return without a new entry time logs -1 rather than a stale
            // duration.
            application.backgroundEnteredAtMs = 0L
            application.onReturnedToForeground()
        }
        application.startedActivityCount += 1
        application.isInBackground = false
    }

    override fun onActivityResumed(activity: Activity) {
        TikuApplication.updateCurrentActivity(application, activity)
        if (application.userSession().isLoggedIn()) {
            runCatching { WebSocketLauncher.start(application) }
                .onFailure {
                    // If the immediate start throws, a delayed start is scheduled instead of
                    // letting the exception escape.
                    WebSocketLauncher.startDelayed(1000L, 9, application)
                }
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        // Clamped at zero so an unmatched stop cannot leave the count negative.
        application.startedActivityCount = (application.startedActivityCount - 1).coerceAtLeast(0)
        if (!activity.isChangingConfigurations && application.startedActivityCount == 0) {
            val runnable = AppTask(application, 3)
            application.pendingBackgroundTask = runnable
            application.mainHandler.postDelayed(runnable, 300L)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
