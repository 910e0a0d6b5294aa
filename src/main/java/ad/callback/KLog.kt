package ad.callback

import android.util.Log

// Logcat for the main tab interstitial timer.
object KLog {
    fun i(tag: String, message: String) = Log.i(tag, message)
}
