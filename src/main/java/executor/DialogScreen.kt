package executor

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The one background thread the push tracker's events are handled on, in order. */
object DialogScreen {
    private val single: Executor by lazy {
        Executors.newSingleThreadExecutor { Thread(it, "push-tracker").apply { isDaemon = true } }
    }

    @JvmStatic
    fun executor(): Executor = single
}
