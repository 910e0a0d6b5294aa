/*
 * Runs the reward ad step of a reservation. It resolves a code ID from a reused preload or a fresh
 * load, then uses a matching prewarmed cached ad or loads a new one. It shows the ad on the main
 * thread and submits the reservation with the ad transaction ID only when the user is rewarded.
 * Every exit before submission clears the running flag and the loading dialog.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity

import app.ads2.AdType2
import app.ads2.RewardPreloadResult
import com.zq.zqbao.data.remote.model.AdPlacementData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * 预约使用页面激励视频展示协程。
 *
 * 负责：
 * 1. 从预加载结果（[RewardPreloadResult]）或重新请求获取 codeId；
 * 2. 优先使用预约使用页面已预加载的激励视频；
 * 3. 否则新加载激励视频；
 * 4. 无 codeId 或加载失败时结束流程（"fuli_reserve_empty_code_id" / "fuli_reserve_load_fail"）；
 * 5. 获得奖励后提交预约。
 */

internal suspend fun reserveRewardAd(
    viewModel: ReserveRewardViewModel,
    extraId: String,
    activity: Activity,
    reusedPreloadedReward: RewardPreloadResult?,
    loadReward: suspend () -> AdPlacementData?,
) {
    // loadReward runs only when there is no reused preload or the preload carries no ad result.
    val result = reusedPreloadedReward?.adResult ?: loadReward()
    // The code ID comes from the preload's placement ID first. If that is null or blank, the first
    // placement's ID is used. The scene's ID is used if the value is still null or blank.
    var codeId = reusedPreloadedReward?.placementId
    if (codeId.isNullOrBlank()) {
        codeId = result?.placements?.firstOrNull()?.placementId
    }
    if (codeId.isNullOrBlank()) {
        codeId = result?.scene?.placementId
    }
    val cid = codeId?.takeIf { it.isNotBlank() }
    if (cid.isNullOrBlank()) {
        viewModel.reservationUiState.update {
            it.copy(
                isRewardFlowRunning = false,
                showAdLoadingDialog = false
            )
        }
        viewModel.onRewardFailed("fuli_reserve_empty_code_id")
        return
    }
    viewModel.reportEvent(
        10035,
        "source=reserve_request,flowType=12,rewardTaskKey=reserve_task,codeId=$cid,rewardPairId=$extraId,preloadedByInterstitial=${reusedPreloadedReward?.usedPrewarmedInterstitial == true}"
    )
    // The prewarmed ad is reused only when the prewarmed flag, a matching code ID and a cached
    // rewarded ad for that ID all hold. In that case short-circuiting skips loadRewardAd.
    val reservePrewarmed = viewModel.isRewardPrewarmed() &&
        viewModel.prewarmedCodeId == cid &&
        viewModel.adManager.hasCachedAd(AdType2.REWARDED, cid)
    if (reservePrewarmed) {
        // 使用预约使用页面预加载的激励视频
        viewModel.adManager.bindRewardFlow(12, cid, "reserve_task", extraId, "reserve_task")
    }
    val loaded = reservePrewarmed || viewModel.adLoader.loadRewardAd(
        cid,
        12,
        "reserve_task",
        extraId,
        reusedPreloadedReward,
        activity
    )
    if (!loaded) {
        // 预约激励视频加载失败，显示加载失败提示
        viewModel.reportEvent(10035, "source=reserve_load_fail,codeId=$cid,rewardPairId=$extraId")
        viewModel.adManager.cachedAds.remove(AdType2.REWARDED)
        viewModel.reservationUiState.update {
            it.copy(
                isRewardFlowRunning = false,
                showAdLoadingDialog = false
            )
        }
        viewModel.onRewardFailed("fuli_reserve_load_fail")
        return
    }
    // Clearing the prewarmed ID after a successful load stops the same prewarm from matching
    // again.
    if (reservePrewarmed) {
        viewModel.prewarmedCodeId = null
    }
    viewModel.reservationUiState.update {
        it.copy(showAdLoadingDialog = false)
    }
    val rewarded = withContext(Dispatchers.Main) {
        viewModel.showRewardAdAndAwait(activity)
    }
    viewModel.reportEvent(
        10035,
        "source=reserve_show_result,codeId=$cid,rewardPairId=$extraId,rewarded=$rewarded,adSessionId=${viewModel.adManager.currentAdSessionId().orEmpty()},adTransId=${viewModel.adManager.lastTransId.orEmpty()}"
    )
    if (!rewarded) {
        viewModel.reservationUiState.update {
            it.copy(
                isRewardFlowRunning = false,
                showAdLoadingDialog = false
            )
        }
        return
    }
    // 激励视频奖励确认完成，提交预约
    val transId = viewModel.adManager.lastTransId?.trim()?.ifEmpty { null }
    viewModel.submitReservation(true, transId)
}
