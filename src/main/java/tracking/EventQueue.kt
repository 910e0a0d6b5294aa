package tracking

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds tracked events in memory and hands them to [upload] in batches of at most [batchSize] for
 * the server's app/user-event/batch. A batch goes out as soon as [batchSize] events wait, else
 * [flushDelayMillis] after the first waiting one, or on [flush]. A batch that [upload] refuses
 * (returns false or throws), or that finds no [upload] set yet, goes back to the front and waits
 * for the next flush.
 */
class EventQueue(
    @Volatile var upload: (suspend (List<UserEvent>) -> Boolean)? = null,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val batchSize: Int = 20,
    private val flushDelayMillis: Long = 10_000L,
) {
    private val pending = ArrayDeque<UserEvent>()
    private val sending = Mutex()
    private var timer: Job? = null

    /** Events waiting to be sent. */
    val size: Int get() = synchronized(pending) { pending.size }

    fun add(event: UserEvent) {
        val full = synchronized(pending) {
            pending.addLast(event)
            if (pending.size < batchSize && timer == null) {
                timer = scope.launch {
                    delay(flushDelayMillis)
                    // Cleared before sending, so an event added while this flush runs starts a new timer.
                    synchronized(pending) { timer = null }
                    flush()
                }
            }
            pending.size >= batchSize
        }
        if (full) scope.launch { flush() }
    }

    /** Sends every waiting event, batch by batch; false when a batch was refused (it stays queued). */
    suspend fun flush(): Boolean = sending.withLock {
        var sent = true
        while (sent) {
            val batch = synchronized(pending) { List(minOf(batchSize, pending.size)) { pending.removeFirst() } }
            if (batch.isEmpty()) break
            sent = try {
                upload?.invoke(batch) == true
            } catch (e: CancellationException) {
                requeue(batch)
                throw e
            } catch (e: Exception) {
                false
            }
            if (!sent) requeue(batch)
        }
        sent
    }

    private fun requeue(batch: List<UserEvent>) = synchronized(pending) {
        batch.asReversed().forEach { pending.addFirst(it) }
    }

    companion object {
        /** The app's one queue, behind every [EventTracker] made without its own. */
        @JvmStatic
        val app = EventQueue()
    }
}
