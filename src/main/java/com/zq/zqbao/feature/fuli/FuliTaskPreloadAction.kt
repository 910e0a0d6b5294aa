/*
 * Preloads the interstitial ad for one task and, on success, stores it on the owner. Once the
 * owner reports ready, it gets the scene's placement from the ad config repository, then tries an
 * immediate preload through GromoreAdManager. If that fails, it waits on the main thread for
 * FuliRequestAwaiter's result. Success stores the params in the owner's pendingInterstitial, and
 * the owner's preloadingInterstitial flag is cleared on every exit path.
 */
package com.zq.zqbao.feature.fuli

import app.ads2.AdType
import app.ads2.AdType2
import app.ads2.GromoreAdManager
import com.zq.zqbao.data.remote.model.FuliTaskItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Preloads the interstitial ad for a task and stores it on the owner;
 * always clears the owner's preloading flag when done.
 */
internal class FuliTaskPreloadAction(
    private val owner: FuliViewModel,
    private val sceneId: String,
    private val taskIndex: Int,
    private val taskItem: FuliTaskItem,
) {
    suspend fun run() {
        try {
            if (!owner.awaitReady("福利任务预加载插屏")) return
            val placementData = owner.adConfigRepository.launchAdWork(
                adType = AdType.INTERSTITIAL,
                sceneId = sceneId,
                forceRefresh = false,
                taskIndex = taskIndex,
                taskName = taskItem.taskKey
            )
            // The first listed placement is used, and the scene's own placementId is the fallback;
            // a null placementData gives null here.
            val placementId = placementData?.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() }
                ?: placementData?.scene?.placementId

            // Null and blank ids both end the preload early, and the finally block still clears
            // the flag.
            if (placementId.isNullOrBlank()) {
                logMessage("福利任务插屏预加载跳过：广告位为空 sceneId=$sceneId taskKey=${taskItem.taskKey}")
                return
            }

            val preloadParams = PreloadParams(
                sceneId = sceneId,
                placementId = placementId,
                taskKey = taskItem.taskKey,
                taskIndex = taskIndex
            )
            val adManager = owner.gromoreAdManager
            // If the immediate preload succeeds there is no wait; otherwise the awaiter's result
            // alone decides loaded.
            val loaded = if (GromoreAdManager.tryPreload(4, AdType2.INTERSTITIAL, adManager, placementId)) {
                true
            } else {
                withContext(Dispatchers.Main) { FuliRequestAwaiter(owner, placementId).awaitResult() }
            }

            if (loaded) {
                owner.pendingInterstitial = preloadParams
            } else {
                logMessage("福利任务插屏预加载失败: sceneId=$sceneId taskKey=${taskItem.taskKey}")
            }
        } catch (e: Exception) {
            // Exceptions are logged and not rethrown, so a failed preload only leaves
            // pendingInterstitial unchanged.
            logMessage("福利任务插屏预加载异常: ${e.message}")
        } finally {
            owner.preloadingInterstitial = false
        }
    }
}
