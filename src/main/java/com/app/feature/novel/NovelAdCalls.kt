package com.app.feature.novel

import ad.coinTypeKeyOf
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.FrameLayout
import app.ads2.AdConfigRepository
import app.ads2.AdFlowController
import app.ads2.AdLoadCallback
import app.ads2.AdType
import app.ads2.FeedLoadCallback
import app.ads2.GromoreAdManager
import app.ads2.PlacementLoader
import com.zq.zqbao.data.remote.model.AdPlacementData
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/*
 * The novel screens' calls on the app's ad layer: placements by scene, and loading, checking,
 * showing and releasing the reader's banner, feed, interstitial and rewarded ads, on top of
 * GromoreAdManager, AdConfigRepository and AdFlowController.
 */

/** The placement of [sceneId] from app/ad/placement; null when the request fails or has none. */
suspend fun AdConfigRepository.fetchPlacement(
    format: AdType,
    sceneId: String,
    saveConfig: Boolean,
    flowType: Int,
    adPosition: String,
    coinTypeKey: String?,
    width: Int? = null,
    height: Int? = null,
): AdPlacementData? =
    PlacementLoader(format, sceneId, flowType, adPosition, null, this, saveConfig, width, height).load()

private fun AdPlacementData.codeId(): String? = placements?.firstOrNull()?.placementId?.trim()?.takeIf { it.isNotEmpty() }

/** Waits up to 10 s for one load reported to the callback [start] hands over: true on success. */
private suspend fun awaitLoad(start: (AdLoadCallback) -> Unit): Boolean = withTimeoutOrNull(10_000L) { awaitCallback(start) } ?: false

private suspend fun awaitCallback(start: (AdLoadCallback) -> Unit): Boolean = suspendCancellableCoroutine { cont ->
    start(object : AdLoadCallback {
        override fun onSuccess() {
            if (cont.isActive) cont.resume(true)
        }

        override fun onFail(code: Int, msg: String?) {
            if (cont.isActive) cont.resume(false)
        }

        override fun onComplete() {
        }
    })
}

/** Whether an ad of [type] is loaded; for feeds and interstitials, the one under [cacheKey] if given. */
fun GromoreAdManager.hasLoadedAd(type: AdType, cacheKey: String? = null): Boolean = when (type) {
    AdType.BANNER -> bannerAd != null
    AdType.FEED -> if (cacheKey != null) feedAds.containsKey(cacheKey) else feedAds.isNotEmpty()
    AdType.INTERSTITIAL -> interstitialAd != null && (cacheKey == null || isAdReady(type, cacheKey))
    else -> cacheKey != null && isAdReady(type, cacheKey)
}

/** Whether a preloaded ad of [type] is ready to show. */
fun GromoreAdManager.isPreloadReady(type: AdType, flowType: Int, sceneId: String, cacheKey: String? = null): Boolean =
    hasLoadedAd(type, cacheKey)

/** Whether a feed load under [cacheKey] is still in flight. */
fun GromoreAdManager.isPreloading(type: AdType, flowType: Int, sceneId: String, cacheKey: String?): Boolean =
    type == AdType.FEED && cacheKey != null && feedLoadedAt.containsKey(cacheKey)

/** Drops the feed ad and view kept under [key]. */
fun GromoreAdManager.releaseResources(key: String) {
    feedAds.remove(key)?.destroy()
    feedViews.remove(key)
    feedCodeIds.remove(key)
    feedRecords.remove(key)
    feedLoadedAt.remove(key)
}

/** Loads the interstitial [data] places; its code id is the cache key, null when it did not load. */
suspend fun GromoreAdManager.preloadInterstitial(activity: Activity, data: AdPlacementData): String? {
    val codeId = data.codeId() ?: return null
    return codeId.takeIf { awaitLoad { loadInterstitialAd(codeId, it, activity) } }
}

/** Shows the loaded interstitial; false when none is loaded. */
fun GromoreAdManager.showInterstitial(
    activity: Activity,
    sceneId: String,
    flowType: Int,
    adPosition: String,
    reportAdPosition: String,
): Boolean = interstitialAd != null && showInterstitial(activity, null, null)

/** Loads the banner [data] places, 320 wide; true when it loaded. */
suspend fun GromoreAdManager.loadBanner(activity: Activity, data: AdPlacementData, sceneId: String, flowType: Int): Boolean {
    val codeId = data.codeId() ?: return false
    val requestId = requestCounter.incrementAndGet()
    return awaitLoad { loadBannerAd(codeId, 320f, FeedLoadCallback(this, AdType.BANNER, codeId, it), activity, 0, requestId) }
}

/** Asks app/ad/placement for [sceneId]'s feed code id and loads it under [cacheKey]; true when it loaded. */
suspend fun GromoreAdManager.loadFeedAd(activity: Activity, sceneId: String, flowType: Int, cacheKey: String): Boolean {
    val data = runCatching {
        apiService.getAdPlacement(AdType.FEED.code, sceneId, coinTypeKeyOf(flowType), flowType, null, null).data
    }.getOrNull() ?: return false
    return loadFeedAd(activity, data, cacheKey, 320f)
}

/** Loads the feed ad [data] places under [cacheKey], [width] wide; true when it loaded. */
suspend fun GromoreAdManager.loadFeedAd(activity: Activity?, data: AdPlacementData, cacheKey: String, width: Float): Boolean {
    val codeId = data.codeId() ?: return false
    return awaitLoad { loadFeedAd(codeId, width, 0f, it, activity, cacheKey) }
}

/** Shows the feed ad loaded under [cacheKey] in [container]; [failed] when it can't. */
fun GromoreAdManager.showFeed(container: FrameLayout, cacheKey: String, failed: () -> Unit) {
    showFeedAd(container, cacheKey, object : AdLoadCallback {
        override fun onSuccess() {
        }

        override fun onFail(code: Int, msg: String?) = failed()

        override fun onComplete() {
        }
    })
}

/** The session id of the latest ad of [type]. */
fun GromoreAdManager.getSid(type: AdType): String = sidByType[type] ?: newAdSid(type)

/** The activity the manager last showed on, else [fallback]. */
fun GromoreAdManager.currentActivity(fallback: Activity?): Activity? = activityRef?.get() ?: fallback

/** The activity [context] belongs to, unwrapping context wrappers. */
fun GromoreAdManager.Companion.findActivity(context: Context): Activity? {
    var current: Context? = context
    while (current != null) {
        if (current is Activity) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}

/**
 * Loads and shows the rewarded ad [data] places for [flowType]; the reward itself is verified by
 * the server (app/ad/reward-notify) and arrives over the websocket.
 */
suspend fun AdFlowController.showRewardAd(activity: Activity, data: AdPlacementData?, flowType: Int, action: String, rewardAmount: Int) {
    val codeId = data?.codeId() ?: return
    if (tryShowRewarded(codeId, flowType, action, action, null, activity)) {
        advHelper.showRewardAd(activity, {}, {}, codeId)
    }
}
