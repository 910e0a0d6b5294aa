package tracking

/** Named events marked through [EventTracker.mark]; each is sent under its name in lower case. */
enum class Event {
    EXIT_CONFIRM_EXIT_CLICK,
}
