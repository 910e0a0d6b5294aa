package task

import client.TrackerClient
import event.TrackingEvent

/** Hands one built event to the tracker client; [realtime] events are flushed at once. */
class TrackerEventTask(
    val kind: Int,
    private val client: TrackerClient,
    private val realtime: Boolean,
    private val event: TrackingEvent
) : Runnable {
    override fun run() = client.track(event, realtime)
}
