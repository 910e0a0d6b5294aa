package analytics

import android.content.Context

/** Reports a named event with "key=value" details from code that holds a context but no tracker. */
object EventReporter {
    @JvmStatic
    fun report(context: Context, eventName: String, extra: String) = Analytics.track(context, eventName, extra)
}
