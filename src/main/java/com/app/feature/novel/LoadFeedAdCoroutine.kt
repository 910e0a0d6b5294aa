/*
 * Loads one feed ad slot. It fetches the placement config with a 10-second cap and drops the
 * result if a newer request for the same adKey has started. It then either lets tryShowAd handle
 * the ad or tracks the request and shows the placement on the main thread. Most other exits clear
 * the pending request through clearPending.
 */
package com.app.feature.novel

import ad.AdReportType
import app.ads2.RewardPopupHelper
import android.app.Activity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun NovelViewModel.loadFeedAdCoroutine(
    adKey: String,
    requestId: Long,
    sceneId: String,
    adWidth: Float,
    adHeight: Float,
    activity: Activity
) {
    try {
        val scene = RewardPopupHelper.getRewardSceneName(51)
        // A timeout gives a null ad instead of throwing, so a null ad reaches tryShowAd and then
        // the blank-id branch.
        val ad = withTimeoutOrNull(10000L) {
            fetchFeedCoroutine(sceneId, scene)
        }
        // 只处理该 feedKey 最近一次发起的请求
        val currentRequestId = requestTimes[adKey]
        // A newer requestId for this adKey has replaced this one, so the result is dropped without
        // clearing pending.
        if (currentRequestId != requestId) {
            return
        }
        val showOnSdk = tryShowAd(ad, "feed/caipumine_feed/$sceneId")
        if (!showOnSdk) {
            // The first non-blank placement id wins, else the scene's id; for example, no
            // placements and scene id " x " gives "x".
            val adId = ad?.let {
                it.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: it.scene?.placementId
            }?.trim() ?: ""
            if (adId.isBlank()) {
                clearPending(requestId, adKey)
                return
            }
            adStatsTracker.trackAdRequest(
                AdReportType.FEED,
                adId,
                51,
                sceneId
            )
            withContext(Dispatchers.Main) {
                showFeedAd(adId, adWidth, adHeight, activity, adKey, requestId, sceneId)
            }
            return
        }
        clearPending(requestId, adKey)
        reportAdEvent(
            message = "跳过好书推荐信息流广告展示",
            title = "小说广告",
            params = buildMap {
                put("sceneId", sceneId)
                put("placementSceneId", "caipumine_feed")
                put("feedKey", adKey)
                put("reason", "接口返回审核模式")
            }
        )
    } catch (error: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops; any other error only clears the
        // pending request.
        throw error
    } catch (error: Exception) {
        clearPending(requestId, adKey)
    }
}
