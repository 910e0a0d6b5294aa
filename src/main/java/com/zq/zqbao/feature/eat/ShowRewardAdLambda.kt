/*
 * Shows a rewarded ad for a scene. A placement id comes from the preload result or a freshly
 * loaded placement, and showGromoreAdManager shows it. On success a slot captcha launches, and its
 * finish runs onSuccess, then onRewardClosed. Every exit clears isAdLoading, and each failure
 * calls onFailed and logs a tracking event.
 */
package com.zq.zqbao.feature.eat

import android.app.Activity
import app.ads2.RewardPreloadResult
import com.app.feature.novel.ReaderClickHandler
import com.zq.zqbao.data.remote.model.AdPlacementData
import kotlinx.coroutines.flow.update

internal suspend fun EatViewModel.showRewardAdLambda(
    sceneId: Int,
    eventName: String,
    rewardId: String,
    activity: Activity,
    entry: ReaderClickHandler,
    onSuccess: () -> Unit,
    onFailed: (() -> Unit)?,
    onRewardClosed: () -> Unit,
    preloadResult: RewardPreloadResult?,
    placementLoader: suspend () -> AdPlacementData?,
) {
    // placementLoader runs only when there is no preloaded placement.
    val placement = preloadResult?.placement ?: placementLoader()
    // Order: preloaded id, then the first listed placement's id, then the scene's id. For example,
    // a blank preloaded id with a non-empty placements list falls to that list's first id.
    val placementId = preloadResult?.placementId
        ?.takeIf { it.isNotBlank() }
        ?: placement?.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() }
        ?: placement?.scene?.placementId

    // Without an id, the flow ends before any show attempt.
    if (placementId.isNullOrBlank()) {
        onFailed?.invoke()
        eventTracker.track("eat_reward_empty_code_id")
        _uiState.update { it.copy(isAdLoading = false) }
        return
    }

    val shown = showGromoreAdManager.showRewardAd(
        placementId = placementId,
        sceneId = sceneId,
        returnValue = eventName,
        payloadKey = rewardId,
        preloadResult = preloadResult,
        activity = activity,
    )
    if (shown) {
        _uiState.update { it.copy(isAdLoading = false) }
        val sid = stateHolder.getSid() ?: ""
        // Only the meal scene remembers the sid for later use
        if (sceneId == 35 && sid.isNotBlank()) pendingEntertainProductSid = sid
        // onSuccess fires only when the captcha finishes, not as soon as the ad is shown.
        stateHolder.launchSlotCaptcha(
            activity,
            onFinished = {
                onSuccess()
                onRewardClosed()
            },
            entry = entry,
        )
    } else {
        onFailed?.invoke()
        eventTracker.track("eat_reward_load_fail")
        _uiState.update { it.copy(isAdLoading = false) }
    }

}
