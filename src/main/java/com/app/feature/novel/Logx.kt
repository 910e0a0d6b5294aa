package com.app.feature.novel

import android.util.Log

// Logcat lines of the novel pages' request chains, under one tag.
object Logx {
    private const val TAG = "Logx"

    fun d(message: String) = Log.d(TAG, message)
}
