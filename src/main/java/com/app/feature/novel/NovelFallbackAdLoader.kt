/*
 * Loads a fallback feed ad for a novel chapter scene. load fetches banner scene data within a
 * 10-second limit, picks a placement id, reports the request and loads the feed ad. On success it
 * publishes a prepared NovelReaderFeedAdUiState and tracks an event. After each suspending step
 * requestToken is compared with viewModel.fallbackToken, so a request replaced by a newer one
 * returns without touching shared state. Every failure goes through handleFailure, and the finally
 * block clears fallbackJob only while this request is still current.
 */
package com.app.feature.novel

import android.app.Activity
import app.ads2.AdType
import app.ads2.RewardPopupHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

class NovelFallbackAdLoader(
    private val requestToken: Long,
    private val viewModel: NovelViewModel,
    private val sceneId: String,
    private val activity: Activity
) {

    suspend fun load() {
        try {
            val stage = 74
            val rewardSceneName = RewardPopupHelper.getRewardSceneName(stage)
            // withTimeoutOrNull yields null after 10000 ms. The safe calls below then produce a
            // blank id, which takes the failure path.
            val scene = withTimeoutOrNull(
                10000L,
                ShowBannerSuspend(
                    viewModel,
                    sceneId,
                    rewardSceneName
                )
            )
            if (viewModel.fallbackToken != requestToken) return

            // When applyCachedPlacement returns true, this request ends through handleFailure
            // without loading an ad itself.
            if (viewModel.applyCachedPlacement(scene, "draw/$sceneId/fallback")) {
                handleFailure(requestToken)
                return
            }

            val placements = scene?.placements
            // The first placement's id wins. scene.scene.placementId is used only when placements
            // is null or empty, or when the first id is null or blank.
            val primaryPlacementId =
                placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: scene?.scene?.placementId
            val currentCodeId = primaryPlacementId?.trim().orEmpty()

            if (currentCodeId.isBlank()) {
                "\u5C0F\u8BF4\u7AE0\u8282\u81EA\u6E32\u67D3\u4FE1\u606F\u6D41\u515C\u5E95\u5E7F\u544A\u4F4D\u4E3A\u7A7A: sceneId=$sceneId"
                handleFailure(requestToken)
                return
            }

            viewModel.adReporter.reportRequest(AdType.FEED, currentCodeId, stage, sceneId)
            val loaded = NovelViewModel.loadFeedAd(
                viewModel,
                activity,
                currentCodeId,
                sceneId,
                stage
            )
            // The token is checked again after loading, so a request that was replaced during the
            // load leaves the UI state and pending ads untouched.
            if (viewModel.fallbackToken != requestToken) return

            if (!loaded) {
                "\u5C0F\u8BF4\u7AE0\u8282\u81EA\u6E32\u67D3\u4FE1\u606F\u6D41\u515C\u5E95\u52A0\u8F7D\u5931\u8D25: sceneId=$sceneId, codeId=$currentCodeId"
                handleFailure(requestToken)
                return
            }

            val stateFlow = viewModel.feedAdState
            stateFlow.value = NovelReaderFeedAdUiState(
                isForcedMode = false,
                isPreresolvePrepared = true,
                requestToken = requestToken,
                sceneId = sceneId
            )
            viewModel.pendingFeedAds.clear()

            "\u5C0F\u8BF4\u7AE0\u8282\u81EA\u6E32\u67D3\u4FE1\u606F\u6D41\u515C\u5E95\u52A0\u8F7D\u6210\u529F: sceneId=$sceneId, codeId=$currentCodeId, token=$requestToken"

            val params = mapOf(
                "sceneId" to sceneId,
                "flowType" to stage,
                "codeId" to currentCodeId
            )
            NovelViewModel.trackEvent(
                viewModel,
                "\u7AE0\u8282\u81EA\u6E32\u67D3\u4FE1\u606F\u6D41\u515C\u5E95\u52A0\u8F7D\u6210\u529F",
                "\u5C0F\u8BF4\u5E7F\u544A",
                params = params
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic catch below does not count it as a load
            // failure and trigger the failure path.
            throw e
        } catch (e: Exception) {
            "\u5C0F\u8BF4\u7AE0\u8282\u81EA\u6E32\u67D3\u4FE1\u606F\u6D41\u515C\u5E95\u8BF7\u6C42\u5F02\u5E38: sceneId=$sceneId, error=${e.message}"
            handleFailure(requestToken)
        } finally {
            // 仅当本次请求仍是当前请求时清空任务引用。
            if (viewModel.fallbackToken == requestToken) {
                viewModel.fallbackJob = null
            }
        }
    }

    /**
     * The fallback is finished for this token before the next feed ad is scheduled, so every
     * failure exit leaves the same follow-up.
     */
    private fun handleFailure(requestToken: Long) {
        viewModel.finishFallback(requestToken)
        NovelViewModel.scheduleNextFeedAd(viewModel)
    }
}
