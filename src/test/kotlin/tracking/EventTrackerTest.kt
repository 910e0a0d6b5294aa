package tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EventTrackerTest {
    private val sent = mutableListOf<List<UserEvent>>()
    private var accept = true

    private fun queue(batchSize: Int = 3, flushDelayMillis: Long = 60_000L) =
        EventQueue(
            upload = { batch -> if (accept) sent += batch; accept },
            scope = CoroutineScope(Dispatchers.Unconfined),
            batchSize = batchSize,
            flushDelayMillis = flushDelayMillis,
        )

    @Test
    fun aFullBatchGoesOutAtOnceAndTheRestWaitsForTheNextFlush() {
        val queue = queue()
        val tracker = EventTracker(queue)
        tracker.track(2003, "名称: a=1")
        tracker.track(2004, null)
        assertTrue(sent.isEmpty())
        tracker.trackEvent("wallet_detail_load_more", "page=2")
        tracker.mark(Event.EXIT_CONFIRM_EXIT_CLICK)
        assertEquals(1, sent.size)
        assertEquals(listOf(2003, 2004, null), sent[0].map { it.eventId })
        assertEquals(listOf("名称: a=1", null, "page=2"), sent[0].map { it.content })
        assertEquals("wallet_detail_load_more", sent[0][2].eventName)
        assertEquals(1, queue.size)
        assertTrue(runBlocking { queue.flush() })
        assertEquals("exit_confirm_exit_click", sent[1].single().eventName)
        assertEquals(0, queue.size)
    }

    @Test
    fun aRefusedBatchStaysQueuedInOrderAndGoesOutWithTheLaunchReport() {
        val queue = queue()
        val tracker = EventTracker(queue)
        accept = false
        tracker.track(1, null)
        tracker.track(2, null)
        tracker.track(3, null)
        assertEquals(3, queue.size)
        accept = true
        assertTrue(runBlocking { tracker.reportLaunch() })
        assertEquals(listOf(listOf(1, 2, 3), listOf(null)), sent.map { b -> b.map { it.eventId } })
        assertEquals(EventTracker.LAUNCH, sent[1].single().eventName)
    }
}
