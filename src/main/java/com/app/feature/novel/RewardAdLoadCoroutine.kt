/*
 * Loads and shows the rewarded ad for the novel red-packet chest. It resolves a placement id from
 * a preload result or a freshly loaded placement list. It logs and shows a message when no id
 * exists or the load fails. On success, it records the reward flow, clears the loading flag, and
 * runs ShowRewardAdCoroutine on the main dispatcher.
 */
package com.app.feature.novel

import app.ads2.RewardPreloadResult
import android.app.Activity
import com.zq.zqbao.data.remote.model.AdPlacementData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ComposeHelper

class RewardAdLoadCoroutine(
    val placementLoader: FetchChapterCoroutine,
    val source: String,
    val flowType: Int,
    val baoxiangType: Int,
    val primaryScene: String,
    val fallbackScene: String,
    val viewModel: NovelViewModel,
    val rewardPairId: String,
    val rewardSource: String,
    val rewardExtra: String,
    val activity: Activity
) : suspend (RewardPreloadResult?) -> Unit {
    override suspend fun invoke(preload: RewardPreloadResult?) {
        // placementLoader still runs when preload exists but has no placementData; its result is
        // cast to AdPlacementData?.
        val data = preload?.placementData ?: placementLoader() as AdPlacementData?
        // A non-blank preloaded id wins, then the first placement, then the scene
        val codeId = preload?.placementId?.takeIf { !it.isBlank() }
            ?: data?.placements?.firstOrNull()?.placementId?.takeIf { !it.isBlank() }
            ?: data?.scene?.placementId
        // A blank id can still get here from the scene, because the elvis chain skips only nulls
        // there. A blank first placement id falls through to the scene id.
        if (codeId == null || codeId.isBlank()) {
            ComposeHelper.appendAndCheck(
                StringBuilder("小说红包宝箱激励广告位为空: source=").append(source)
                    .append(", flowType=").append(flowType)
                    .append(", baoxiangType=").append(baoxiangType)
                    .append(", primaryScene=").append(primaryScene)
                    .append(", fallbackScene="),
                fallbackScene,
                "message"
            )
            viewModel.showMessage("暂无可用激励广告")
            return
        }
        val builder = StringBuilder("小说红包宝箱激励广告开始加载: source=").append(source)
            .append(", flowType=").append(flowType)
            .append(", baoxiangType=").append(baoxiangType)
            .append(", codeId=").append(codeId)
            .append(", rewardPairId=")
        ComposeHelper.appendAndCheck(builder, rewardPairId, "message")
        // preload is passed along so the ad manager can use the preloaded ad for this id.
        if (!viewModel.rewardAdManager.tryShowRewarded(codeId, flowType, rewardSource, rewardPairId, preload)) {
            ComposeHelper.checkFivePartMessage("小说红包宝箱激励广告加载失败: source=", source, ", codeId=", codeId, "message")
            viewModel.showMessage("激励广告加载失败")
            return
        }
        // The flow is recorded before the loading flag clears and before the ad is shown, so
        // showing starts with this codeId and pair id in place.
        viewModel.rewardFlowManager.setRewardFlow(flowType, codeId, rewardSource, rewardPairId, rewardExtra)
        viewModel.rewardLoading.value = false
        // invoke suspends until ShowRewardAdCoroutine finishes on the main thread.
        withContext(Dispatchers.Main, ShowRewardAdCoroutine(viewModel, activity, source))
    }
}
