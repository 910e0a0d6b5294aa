package event

/**
 * A push-tracker event as the Meizu push tracker sends it: a unique [eventId], the [eventName], its
 * time [ts] in ms, the push message fields (nm, di, fdId, pn, pv, si, task id [etaskId], per-package
 * [messageSeq]), the [parser] version and any [customParams].
 */
class TrackingEvent {
    var eventId: String? = null
    var eventName: String? = null
    var ts: Long = 0L
    var customParams: MutableList<String>? = null
    var nm: String? = null
    var di: String? = null
    var fdId: String? = null
    var pn: String? = null
    var pv: String? = null
    var etaskId: String? = null
    var si: String? = null
    var messageSeq: String? = null
    var parser: Int = 0
}
