package delayed

import android.content.Context
import android.content.Intent
import app.common.CommonHelper
import com.meizu.cloud.pushinternal.DebugLogger
import logging.ErrorLogger

/**
 * Starts the push tracker service with [intent] after [delay]; when that fails the event is
 * logged locally through CommonHelper.logEvent, as the immediate path does.
 */
class DelayedTrackerTask(
    private val context: Context,
    private val intent: Intent,
    private val delay: Long,
    private val logOperation: Boolean,
    private val properties: HashMap<String, String?>
) : Runnable {
    override fun run() {
        try {
            context.startService(intent)
            DebugLogger.i("UxIPUtils", "start tracker data in mz_tracker process after $delay ms ${intent.getStringExtra("extra_push_tracker")}")
        } catch (e: Exception) {
            ErrorLogger.logError(e, StringBuilder("startRemotePushTracker error "), "UxIPUtils")
            CommonHelper.logEvent(context, logOperation, properties["en"], properties)
        }
    }
}
