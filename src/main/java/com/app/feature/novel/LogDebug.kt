package com.app.feature.novel

import android.util.Log

// Logcat lines of the reader's banner.
internal fun logDebug(message: String) {
    Log.d("NovelReader", message)
}
