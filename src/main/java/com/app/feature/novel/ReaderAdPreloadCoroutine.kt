/*
 * Preloads an interstitial ad for the reader page as a suspend block run in a coroutine scope. It
 * fetches placement data through the view model, takes the first placement's id or else the
 * scene's id, registers that id with the ad manager, and loads an ad on the main dispatcher unless
 * one is already ready. On success it stores the preload details on the view model, and in every
 * case it clears the view model's preloadJob.
 */
package com.app.feature.novel

import android.app.Activity

import app.ads2.GromoreAdManager as AdManager
import app.ads2.AdType2
import com.zq.zqbao.data.remote.model.AdPlacementConfig
import com.zq.zqbao.data.remote.model.AdPlacementData

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReaderAdPreloadCoroutine(
    val owner: NovelViewModel,
    val sceneId: String,
    val flowType: Int,
    val bookId: String,
    val chapterId: String,
    val trigger: String,
    val activity: Activity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val placementData: AdPlacementData? = owner.fetchAdPlacement(sceneId, flowType, bookId, chapterId, trigger, true)
            // A null result ends the preload with nothing recorded; the finally block still clears
            // preloadJob.
            if (placementData == null) {
                return
            }

            // Only the first placement is used. A null or empty list leaves this null, so the
            // scene's id is the fallback: with no placements and scene id "abc", the code id
            // becomes "abc".
            val placement: AdPlacementConfig? = placementData.placements?.let { it.firstOrNull() }
            var targetPlacementId = placement?.placementId
            if (targetPlacementId == null) {
                targetPlacementId = placementData.scene?.placementId
            }

            // Trimming before the blank check means an id of only spaces ends the preload, just as
            // a missing id does.
            val adCodeId = targetPlacementId?.trim() ?: ""
            if (adCodeId.isBlank()) {
                val message = "阅读页插屏预加载广告位为空: sceneId=" + sceneId + ", trigger=" + trigger
                return
            }

            owner.adManager.registerPlacement(AdType2.INTERSTITIAL, adCodeId, flowType, chapterId)
            val isCached = AdManager.isAdReady(4, AdType2.INTERSTITIAL, owner.adManager, adCodeId)

            val loadSuccess = if (isCached) {
                true
            } else {
                // The load task is the block for withContext, so it runs on Main and its Boolean
                // result decides success; this call suspends until the load finishes.
                withContext(
                    Dispatchers.Main,
                    InterstitialLoadTask(flowType, null, activity, owner, sceneId, adCodeId, true)
                )
            }

            if (loadSuccess) {
                owner.interstitialPreload = InterstitialPreload(sceneId, bookId, flowType, chapterId, adCodeId, trigger)
                val message = "阅读页插屏预加载完成: sceneId=" + sceneId + ", trigger=" + trigger + ", flowType=" + flowType + ", codeId=" + adCodeId
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            val message = "阅读页插屏预加载异常: sceneId=" + sceneId + ", trigger=" + trigger + ", error=" + e.message
        } finally {
            // Runs on success, early return, failure and cancellation alike.
            owner.preloadJob = null
        }
    }
}
