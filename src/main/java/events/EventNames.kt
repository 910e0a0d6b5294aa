package events

/** Display names of the numbered tracking events, put before their details ("name: k=v"). */
object EventNames {
    /** The app's table of names is not in these sources, so until it is an event is named by its number. */
    @JvmStatic
    fun nameOf(eventId: Int): String = eventId.toString()
}
