package com.app.feature.novel

import android.util.Log

// Logcat channels of the reader; UiError carries the reader's ad loading and skip lines.
object LoggingSystem {
    object UiError {
        fun log(message: String) {
            Log.w("UiError", message)
        }
    }
}
