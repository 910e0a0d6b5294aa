package app.ads2

import android.util.Log

// Logcat lines of the ad show flows, under one tag.
object AdLog {
    private const val TAG = "AdLog"

    fun d(message: String) = Log.d(TAG, message)
}
