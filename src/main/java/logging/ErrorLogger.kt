package logging

import android.util.Log

object ErrorLogger {
    // Logs the text begun in builder followed by the error's message, with the error, under tag.
    fun logError(error: Throwable, builder: StringBuilder, tag: String) {
        Log.e(tag, builder.append(error.message).toString(), error)
    }
}
