/*
 * Turns the helper's callback-based reward ad display into a cancellable suspend call. The first
 * callback resumes with true and the second with false.
 */
package app.ads2

import android.app.Activity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RewardAdLoader(
    private val loader: AdLoadHost,
    private val activity: Activity
) {
    suspend fun load(): Any? = suspendCancellableCoroutine { continuation ->
        val isResumed = AtomicBoolean(false)
        loader.advHelper.showRewardAd(
            activity,
            {
                // compareAndSet lets only the first callback to fire resume the coroutine; later
                // or repeated calls are ignored.
                if (isResumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resumeWith(Result.success(true))
                }
            },
            {
                if (isResumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resumeWith(Result.success(false))
                }
            }
        )
        // After cancellation the guard is marked used, so callbacks that arrive later do nothing.
        continuation.invokeOnCancellation { isResumed.set(true) }
    }
}
