package push

/** The platform extra of a push message: its task, sequence, push time and device ids. */
class PlatformExtra(val kind: Int) {
    var taskId: String? = null
    var seqId: String? = null
    var pushTimestamp: String? = null
    var deviceId: String? = null
}
