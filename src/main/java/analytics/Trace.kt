package analytics

import tracking.EventTracker

/** Trace points of the screens' effects: each [record] is one named event, its id as detail, on the app's event queue. */
object Trace {
    fun record(eventName: String, id: String?) =
        EventTracker().trackEvent(eventName, id?.takeIf { it.isNotBlank() }?.let { "id=$it" } ?: "")
}
