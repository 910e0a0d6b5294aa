/*
 * Turns the callback-based advHelper.loadRewardAd into a cancellable suspend call that yields a
 * Boolean. The continuation and the shared done flag are both handed to AdLoadCallback, which
 * completes the call.
 */
package app.ads2

import android.app.Activity
import com.zq.zqbao.feature.fuli.AdLoadCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

internal suspend fun AdLoadHost.adLoadCoroutine(codeId: String, activity: Activity): Boolean = suspendCancellableCoroutine { cont ->
    // Set once the continuation has been completed or cancelled
    val done = AtomicBoolean(false)
    advHelper.loadRewardAd(
        codeId = codeId,
        position = advHelper.attempt().coerceAtLeast(0),
        callback = AdLoadCallback(done, cont),
        preload = true,
        currentActivity = activity
    )
    // Cancellation only raises the flag, and nothing here stops a load that has already started.
    cont.invokeOnCancellation { done.set(true) }
}
