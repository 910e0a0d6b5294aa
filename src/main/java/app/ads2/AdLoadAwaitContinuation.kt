/*
 * Suspends until advHelper.loadAd reports success or failure for the feed key. The atomic flag
 * guarantees the continuation resumes at most once. Cancellation sets the flag, so a late load
 * callback is ignored.
 */
package app.ads2

import android.app.Activity
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

internal suspend inline fun AdLoadHost.awaitAdLoad(
    feedKey: String,
    activity: Activity,
): Boolean = suspendCancellableCoroutine<Boolean> { cont ->
    val resumed = AtomicBoolean(false)
    advHelper.loadAd(feedKey, { success, _, _ ->
        if (resumed.compareAndSet(false, true)) {
            cont.resume(success)
        }
    }, activity = activity)
    cont.invokeOnCancellation {
        resumed.set(true)
    }
}
