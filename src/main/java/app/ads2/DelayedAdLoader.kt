/*
 * Waits 20 seconds, then on the main thread reports a timeout failure through the callback unless
 * loadingFlag is cleared or the scene's cache is above threshold.
 */
package app.ads2

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedAdLoader(
    private val loadingFlag: AtomicBoolean,
    private val loadType: GromoreAdManager,
    private val sceneId: String,
    private val adPosition: String,
    private val loadCallback: FeedLoadCallback
) {
    suspend fun load() {
        delay(20000)
        withContext(Dispatchers.Main.immediate) {
            // A set flag with enough cache returns early, so the failure callback is skipped.
            while (loadingFlag.get() && loadType.isAdCacheAboveThreshold(sceneId, adPosition)) {
                // 缓存仍充足，无需继续加载
                return@withContext
            }
            if (loadingFlag.get()) {
                loadCallback.onFail(-1002, "加载超时")
            }
        }
    }
}
