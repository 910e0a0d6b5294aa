/*
 * Suspends while GromoreAdManager handles the preloaded reward ad for the task, and AdLoadCallback
 * is given the continuation. The callback and the cancellation handler share one AtomicBoolean
 * completion flag.
 */
package com.zq.zqbao.feature.fuli

import app.ads2.GromoreAdManager
import com.app.feature.novel.ReadyTimeoutHandler
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun FuliRequestAwaiter(viewModel: FuliViewModel, taskId: String): Unit = suspendCancellableCoroutine { continuation ->
    val finished = AtomicBoolean(false)
    GromoreAdManager.preloadedRewardAd(viewModel.rewardAdSource, taskId, AdLoadCallback(finished, continuation, 2))
    continuation.invokeOnCancellation(ReadyTimeoutHandler(5, finished))
}
