/*
 * Waits 2.5 seconds, then reissues the banner load on the main dispatcher with the retry count
 * raised by one, unless a newer request has started meanwhile.
 */
package app.ads2

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun retryBannerLoad(
    manager: GromoreAdManager,
    width: Float,
    retry: Int,
    requestId: Long,
    codeId: String,
    callback: FeedLoadCallback?,
    activity: Activity,
) {
    delay(2_500L)
    // Skip the retry if a newer banner request has started meanwhile.
    if (manager.requestCounter.get() == requestId) {
        withContext(Dispatchers.Main.immediate) {
            // A null callback means no reload is made at all.
            callback?.let { manager.loadBannerAd(codeId, width, it, activity, retry + 1, requestId) }
        }
    }
}
