package app.network

import android.util.Log

// Logcat for the OkHttp interceptors: retries, signing, headers and API errors.
object LogUtil {
    private const val TAG = "LogUtil"

    fun message(message: String) = Log.d(TAG, message)
}
