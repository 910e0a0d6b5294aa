package logging

import android.util.Log

// Log lines of the feed ad callbacks, built in a StringBuilder by the caller. The trailing name
// argument only names the finished text ("message").
@Suppress("UNUSED_PARAMETER")
object LogHelper {
    private const val TAG = "LogHelper"

    @JvmStatic
    fun appendAll(builder: StringBuilder, flag: Boolean, label: String, value: String?, nextLabel: String) {
        builder.append(flag).append(label).append(value).append(nextLabel)
    }

    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: String?, name: String) {
        Log.d(TAG, builder.append(value).toString())
    }

    @JvmStatic
    fun concatAndLog(prefix: String, value: String?, name: String) {
        Log.d(TAG, prefix + value)
    }
}
