package com.zq.zqbao.feature.splash

import android.util.Log

// Logcat for the splash screen's ad and device id steps.
object AppLogManager {
    fun d(tag: String, message: String) = Log.d(tag, message)
    fun w(tag: String, message: String) = Log.w(tag, message)
    fun e(tag: String, message: String) = Log.e(tag, message)
}
