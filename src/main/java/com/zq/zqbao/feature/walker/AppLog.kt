package com.zq.zqbao.feature.walker

import android.util.Log

// Logcat lines of the step counter and the walker socket, under one tag.
object AppLog {
    private const val TAG = "AppLog"

    fun d(message: String) = Log.d(TAG, message)
    fun i(message: String) = Log.i(TAG, message)
    fun w(message: String) = Log.w(TAG, message)
    fun e(message: String) = Log.e(TAG, message)
}
