package ad.callback

import android.util.Log

/** Logcat for the process-level callbacks of this package (lifecycle, push, Meiqia, ad timers). */
fun logMessage(message: String) {
    Log.i("TikuApp", message)
}
