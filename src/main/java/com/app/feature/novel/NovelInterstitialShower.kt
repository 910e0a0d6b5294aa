/*
 * Shows one reading-page interstitial ad from inside a coroutine: it picks an ad ID, loads the ad
 * if it is not ready, and then displays it. run first tries the view model's preload record. If
 * that fails, it asks the view model for a placement, sends a flow event, loads the ad on the main
 * thread when needed and shows it. onDone is called on every exit except cancellation, and the
 * view model's interstitialJob is cleared on every exit.
 */
package com.app.feature.novel

import android.app.Activity
import app.ads2.AdType2
import app.ads2.GromoreAdManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NovelInterstitialShower(
    private val manager: NovelViewModel,
    private val sceneId: String,
    private val flowType: Int,
    private val adPosition: String,
    private val trigger: String,
    private val reportAdPosition: String,
    private val onDone: () -> Unit,
    private val activity: Activity
) {
    /**
     * Must be called from a coroutine. Each early return calls onDone before leaving, so callers
     * always get the completion callback unless the coroutine is cancelled.
     */
    suspend fun run() {
        try {
            // An empty codeId means no usable ID has been found yet. The preload branch and the
            // placement branch both fill it in.
            var codeId = ""

            val preload = manager.preload
            // All five conditions must hold for the preload to be reused. For example, a matching
            // scene with a different flowType skips straight to fetching a placement.
            if (
                preload != null &&
                preload.sceneId == sceneId &&
                preload.flowType == flowType &&
                preload.adPosition == adPosition &&
                !preload.codeId.isBlank()
            ) {
                codeId = preload.codeId
                if (GromoreAdManager.isAdReady(
                        4,
                        AdType2.INTERSTITIAL,
                        manager.gromoreAdManager,
                        codeId
                    )
                ) {
                    log(
                        "阅读页插屏命中预加载缓存: sceneId=$sceneId, " +
                            "trigger=$trigger, flowType=$flowType, codeId=$codeId, " +
                            "preloadTrigger=${preload.trigger}"
                    )
                } else {
                    // Preloaded ad is not ready; fetch the placement instead.
                    codeId = ""
                }
            }

            if (codeId.isEmpty()) {
                val placement = manager.fetchPlacement(
                    scene = sceneId,
                    flowType = flowType,
                    adPosition = adPosition,
                    reportAdPosition = reportAdPosition,
                    eventTriggerSource = trigger,
                    forceRefresh = false
                )

                if (placement == null) {
                    onDone()
                    return
                }

                // Resolution order is the first entry of placements, then the scene's placementId,
                // then empty. An empty placements list gives null from firstOrNull, so the scene's
                // ID is used.
                codeId = placement.placements
                    ?.firstOrNull()
                    ?.placementId
                    ?: placement.scene?.placementId
                    ?: ""
                // Trimming lets a whitespace-only ID fail the isBlank check below instead of being
                // sent to the SDK.
                codeId = codeId.trim().toString()
                val fk = placement.fk.toString()
                val fkSource = placement.fkSource ?: ""
                log(
                    "阅读页插屏广告ID解析: sceneId=$sceneId, trigger=$trigger, " +
                        "flowType=$flowType, adPosition=$adPosition, " +
                        "reportAdPosition=$reportAdPosition, codeId=$codeId, " +
                        "fk=$fk, fkSource=$fkSource"
                )

                if (codeId.isBlank()) {
                    log("阅读页插屏广告位为空: sceneId=$sceneId, trigger=$trigger")
                    onDone()
                    return
                }
            }

            // The flow event is sent for both preloaded and fetched IDs, before any loading is
            // attempted.
            manager.gromoreAdManager.sendFlowEvent(
                adType = AdType2.INTERSTITIAL,
                adId = codeId,
                flowType = flowType,
                reportAdPosition = reportAdPosition
            )

            // A preload hit was already checked as ready, so it skips loading here. Only freshly
            // fetched IDs normally reach the load step.
            if (!GromoreAdManager.isAdReady(
                    4,
                    AdType2.INTERSTITIAL,
                    manager.gromoreAdManager,
                    codeId
                )
            ) {
                // Loading runs on the main dispatcher because it uses the Activity. withContext
                // suspends until the load reports success or failure.
                val loaded = withContext(Dispatchers.Main) {
                    com.app.feature.novel.LoadSdkAdWithTimeout(
                        flowType = flowType,
                        preloadStatus = null,
                        activity = activity,
                        novelViewModel = manager,
                        sceneId = sceneId,
                        codeId = codeId,
                        isPreload = false
                    )
                }

                if (!loaded) {
                    log("阅读页插屏加载失败: sceneId=$sceneId, trigger=$trigger, flowType=$flowType, codeId=$codeId")
                    onDone()
                    return
                }
            }

            val shown = manager.showInterstitial(
                activity = activity,
                sceneId = sceneId,
                flowType = flowType,
                codeId = codeId,
                trigger = trigger
            )

            if (shown) {
                // The preload is cleared only after a successful show. A failed show leaves it in
                // place for a later call.
                manager.preload = null
                manager.reportEvent(
                    context = activity,
                    eventType = "shown_next",
                    sceneId = sceneId,
                    flowType = flowType,
                    adPosition = adPosition,
                    reportAdPosition = reportAdPosition
                )
            }

            onDone()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            log("阅读页插屏异常: sceneId=$sceneId, trigger=$trigger, error=${e.message}")
            onDone()
        } finally {
            // This runs after returns, errors and cancellation alike, so the view model never
            // keeps a reference to a finished job.
            manager.interstitialJob = null
        }
    }

    // Debug messages are only built here; nothing is written out.
    private fun log(message: String) {
    }
}
