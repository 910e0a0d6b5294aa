package com.zq.zqbao.feature.caipu

import android.util.Log

// Logcat for the recipe screens.
object AppLogUtils {
    fun d(tag: String, message: String) = Log.d(tag, message)
    fun e(tag: String, message: String) = Log.e(tag, message)
}
