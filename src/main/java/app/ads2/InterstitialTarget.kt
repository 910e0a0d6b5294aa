/*
 * Waits a fixed time off the caller's path, then, if the shared flags still allow it, runs
 * FeedCountUnit on the main thread with the same activity, collaborators and AtomicBoolean flag
 * objects, so both steps see flag changes made by other code.
 */
package app.ads2

import android.app.Activity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class InterstitialTarget(
    private val activity: Activity,
    private val view: AdRequest2,
    private val callback: RewardShowContext,
    private val navigator: AdHelper,
    private val pageKey: String,
    private val enabled: AtomicBoolean,
    private val cancelled: AtomicBoolean,
    private val attached: AtomicBoolean,
    private val loading: AtomicBoolean,
    private val finished: AtomicBoolean,
    private val onResult: (Boolean) -> Unit,
    private val forceReload: Boolean,
) {

    /**
     * Does nothing if a flag check fails; if the calling coroutine is cancelled during the delay,
     * delay throws and FeedCountUnit never runs.
     */
    suspend operator fun invoke() {
        // Wait before checking the flags; continue on the main thread only if still enabled and not cancelled.
        delay(8_000L)
        // The flags are read only once, so a later change to them is not seen by this method.
        if (enabled.get() && !cancelled.get()) {
            // Main.immediate runs the block without a further dispatch when the caller is already
            // on the main thread.
            withContext(Dispatchers.Main.immediate) {
                FeedCountUnit(
                    activity = activity,
                    view = view,
                    callback = callback,
                    navigator = navigator,
                    pageKey = pageKey,
                    cancelled = cancelled,
                    attached = attached,
                    loading = loading,
                    enabled = enabled,
                    finished = finished,
                    onResult = onResult,
                    forceReload = forceReload,
                ).invoke()
            }
        }
    }
}
