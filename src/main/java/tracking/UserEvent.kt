package tracking

/**
 * One entry of an app/user-event/batch upload: a numbered event ([eventId] with its text [content])
 * or a named one ([eventName], with an optional "key=value" [content]), stamped with [time] in ms.
 */
data class UserEvent(
    val eventId: Int?,
    val eventName: String?,
    val content: String?,
    val time: Long = System.currentTimeMillis(),
)
