package app.util

import android.util.Log

object StringHelper {
    // Finishes the log line begun in builder with first, separator and last, and logs it. name
    // only names the finished text ("message").
    @Suppress("UNUSED_PARAMETER")
    fun appendMessage(builder: StringBuilder, first: String, separator: String, last: String, name: String) {
        Log.d("StringHelper", builder.append(first).append(separator).append(last).toString())
    }

    // prefixed("p1", "footer_") is "footer_p1".
    fun prefixed(value: String, prefix: String): String = prefix + value
}
