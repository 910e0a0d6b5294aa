package tracking

/**
 * Records the app's behaviour events for the server's app/user-event/batch: numbered events with
 * their description ([track]), named events with "key=value" details ([trackEvent], [mark]) and the
 * launch report. Events are batched by [queue]; every tracker made without one shares the app's
 * queue, so all of them reach the one [upload] the network part plugs in.
 */
class EventTracker @JvmOverloads constructor(private val queue: EventQueue = EventQueue.app) {

    /** Sends one batch to app/user-event/batch; true when the server took it. */
    var upload by queue::upload

    fun track(eventId: Int, message: String?) = queue.add(UserEvent(eventId, null, message))

    /** A numbered page event, as the pages' reporters send it: the same as [track]. */
    fun report(eventId: Int, message: String?) = track(eventId, message)

    fun track(eventName: String) = trackEvent(eventName)

    /** A named event; [extra] holds its "key=value" details, comma separated, or is blank. */
    @JvmOverloads
    fun trackEvent(eventName: String, extra: String = "") =
        queue.add(UserEvent(null, eventName, extra.trim().ifBlank { null }))

    fun mark(event: Event) = track(event.name.lowercase())

    /** Records the app launch and sends it with everything waiting; true when all of it went out. */
    suspend fun reportLaunch(): Boolean {
        track(LAUNCH)
        return queue.flush()
    }

    /** A detail value as shown in an event description: flags read 是/否, the rest stays as written. */
    fun formatValue(value: String, key: String): String = when (value) {
        "true" -> "是"
        "false" -> "否"
        else -> value
    }

    companion object {
        const val LAUNCH = "launch"
    }
}
