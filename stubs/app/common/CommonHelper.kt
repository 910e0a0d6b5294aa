// PLACEHOLDER: wt-common writes this class (app/common/CommonHelper.kt, on left-out.txt here); delete this file when that one joins the build
package app.common
import android.content.Context
class CommonHelper { companion object {
    @JvmStatic fun scheduleRestart(delayMs: Long, remainingAttempts: Int, context: Context) = Unit
    @JvmStatic fun setRestartReceiverEnabled(context: Context, enabled: Boolean) = Unit
} }
