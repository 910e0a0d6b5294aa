package com.zq.zqbao.feature.fuli

import app.ads2.GromoreAdManager
import com.kwad.components.ad.d_2
import com.app.feature.novel.ReadyTimeoutHandler
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun FuliRequestAwaiter(viewModel: FuliViewModel, taskId: String): Unit = suspendCancellableCoroutine { continuation ->
    val finished = d_2.k(continuation, false)
    GromoreAdManager.preloadedRewardAd(viewModel.rewardAdSource, taskId, AdLoadCallback(finished, continuation, 2))
    // Registered after the request starts. It runs if the coroutine is cancelled before the
    // callback resumes it.
    continuation.invokeOnCancellation(ReadyTimeoutHandler(5, finished))
}
