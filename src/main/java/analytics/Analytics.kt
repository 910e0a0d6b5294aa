package analytics

import android.content.Context
import tracking.EventTracker

/** Static entry points for named events with "key=value" details, for code that holds no tracker. */
object Analytics {
    @JvmStatic
    fun track(context: Context, eventName: String, extra: String) = EventTracker().trackEvent(eventName, extra)

    @JvmStatic
    fun logEvent(tracker: EventTracker, eventName: String, extra: String) = tracker.trackEvent(eventName, extra)
}
