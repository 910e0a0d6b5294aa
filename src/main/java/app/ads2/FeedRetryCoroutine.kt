/*
 * After five seconds, reloads the feed with a new mode-0 FeedLoadCallback that shares the same
 * retry counter, unless feed auto-loading has been turned off meanwhile.
 */
package app.ads2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun retryFeedLoad(
    manager: GromoreAdManager,
    loader: ShowAdFunction,
    retry: Ref.IntRef,
    callback: AdCallback?,
) {
    delay(5_000L)
    if (manager.feedFlags[AdType.FEED] == true) {
        loader.invoke(FeedLoadCallback(retry, callback, manager, loader))
    }
}
