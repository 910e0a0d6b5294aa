package app.ads2

import android.util.Log

// Logcat for ad placement requests and ad load/show failures.
object Logger {
    private const val TAG = "Logger"

    inline fun d(tag: String, message: () -> String) {
        Log.d(tag, message())
    }

    inline fun e(tag: String, message: () -> String) {
        Log.e(tag, message())
    }

    fun w(message: String) = Log.w(TAG, message)
}
