package app.dispatch

import android.util.Log

/** Logcat lines of the main tab's interstitial scheduler (MainActivity), under one tag. */
object AdRequest2 {
    private const val TAG = "MainTabInterstitial"

    fun log(message: String) = Log.d(TAG, message)

    fun logError(message: String) = Log.e(TAG, message)
}
