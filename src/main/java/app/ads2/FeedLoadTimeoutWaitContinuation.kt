/*
 * Waits 20 seconds, then runs the timeout check on the main dispatcher. If loading already set the
 * flag, nothing happens. Cancelling during the delay skips the check entirely.
 */
package app.ads2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

internal suspend fun GromoreAdManager.feedLoadTimeoutWait(
    loaded: AtomicBoolean,
    feedKey: String,
    codeId: String,
    pageKey: String,
    callback: FeedLoadCallback,
) {
    delay(20_000)
    withContext(Dispatchers.Main.immediate) {
        feedLoadTimeout(loaded, feedKey, codeId, pageKey, callback)
    }
}
