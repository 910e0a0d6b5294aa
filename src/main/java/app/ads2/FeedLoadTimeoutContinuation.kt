/*
 * Acts only if the shared flag was still unset, which means the load had not yet finished.
 * Claiming the flag makes a later load result a no-op. It clears the feed's load time, reports
 * LOAD_FAIL and fails the callback with code -1002.
 */
package app.ads2

import java.util.concurrent.atomic.AtomicBoolean

internal inline fun GromoreAdManager.feedLoadTimeout(
    loaded: AtomicBoolean,
    feedKey: String,
    codeId: String,
    pageKey: String,
    callback: FeedLoadCallback,
) {
    if (loaded.compareAndSet(false, true)) {
        feedLoadedAt.remove(feedKey)
        val msg = "普通信息流加载超时: codeId=$codeId, feedKey=$feedKey, timeout=20000ms"
        logDebug(msg)
        reportAdEvent(
            AdType.FEED,
            AdEvent.LOAD_FAIL,
            pageKey,
            message = msg
        )
        callback.onFail(-1002, msg)
    }
}
