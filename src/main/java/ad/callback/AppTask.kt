package ad.callback

import android.os.SystemClock
import com.solnoza.fhxsjsb.TikuApplication

/**
 * The application's deferred tasks, selected by [kind]. Kind 3 runs 300 ms after the last started
 * activity stopped: the app has left the foreground.
 */
class AppTask(private val application: TikuApplication, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                application.pendingBackgroundTask = null
                if (application.startedActivityCount > 0) return
                application.isInBackground = true
                application.backgroundEnteredAtMs = SystemClock.elapsedRealtime()
                application.onEnteredBackground()
            }
        }
    }
}
