/*
 * Polls every 200 ms, for up to five seconds, until the ad SDK is ready. It then publishes an
 * AdSession that awaits a result for the placement, setting it on the main thread. On timeout it
 * returns without publishing anything.
 */
package com.zq.zqbao.feature.question

import app.ads2.AdSdkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun QuestionViewModel.awaitUserReward(
    placementId: String,
) {
    val deadline = System.currentTimeMillis() + 5000L
    while (!AdSdkState.isReady()) {
        if (System.currentTimeMillis() >= deadline) return
        delay(200)
    }
    // A missing user gives userId 0.
    val currentUserId = _userState.value?.id ?: 0
    withContext(Dispatchers.Main) {
        _adSession.value = AdSession(
            placementId = placementId,
            awaitingResult = true,
            ready = AdSdkState.isReady(),
            userId = currentUserId,
        )
    }
}
