package tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EventTrackerTest {
    private val sent = mutableListOf<List<UserEvent>>()
    private var accept = true

    private fun queue(batchSize: Int = 3, flushDelayMillis: Long = 60_000L, capacity: Int = 100) =
        EventQueue(
            upload = { batch -> if (accept) sent += batch; accept },
            scope = CoroutineScope(Dispatchers.Unconfined),
            batchSize = batchSize,
            flushDelayMillis = flushDelayMillis,
            capacity = capacity,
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
    fun waitingEventsGoOutOnTheirOwnAfterTheFlushDelay() {
        val tracker = EventTracker(queue(batchSize = 20, flushDelayMillis = 50L))
        tracker.track("eat_reward_load_fail")
        tracker.trackEvent("auto_app_entry")
        assertTrue(sent.isEmpty())
        val deadline = System.currentTimeMillis() + 5_000L
        while (sent.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf("eat_reward_load_fail", "auto_app_entry"), sent.single().map { it.eventName })
        assertNull(sent.single()[1].content)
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

    @Test
    fun withoutAnUploadNothingIsLostUntilOneIsPluggedIn() {
        val queue = EventQueue(scope = CoroutineScope(Dispatchers.Unconfined), batchSize = 2, flushDelayMillis = 60_000L)
        val tracker = EventTracker(queue)
        repeat(5) { tracker.track(it, null) }
        assertFalse(runBlocking { queue.flush() })
        assertEquals(5, queue.size)
        tracker.upload = { batch -> sent += batch; true }
        assertTrue(runBlocking { queue.flush() })
        assertEquals((0..4).toList(), sent.flatten().map { it.eventId })
    }

    @Test
    fun pastCapacityTheOldestEventsAreDropped() {
        val queue = queue(batchSize = 10, capacity = 3)
        accept = false
        val tracker = EventTracker(queue)
        repeat(5) { tracker.track(it, null) }
        accept = true
        runBlocking { queue.flush() }
        assertEquals(listOf(2, 3, 4), sent.flatten().map { it.eventId })
    }

    @Test
    fun trackersMadeWithoutAQueueShareTheAppQueue() {
        val before = EventQueue.app.size
        EventTracker().track(9010, null)
        analytics.Analytics.logEvent(EventTracker(), "daily_income_back", "date=")
        assertEquals(before + 2, EventQueue.app.size)
    }
}
