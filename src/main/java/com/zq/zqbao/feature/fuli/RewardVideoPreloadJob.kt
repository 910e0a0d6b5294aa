/*
 * Preloads a rewarded video for one task: it passes the view model's load gate, resolves a
 * placement, then uses an ad that is already ready or waits for one to load. Only on success are
 * the scene, placement, task key and index stored in pendingPreloadParams, and every exit clears
 * isPreloading.
 */
package com.zq.zqbao.feature.fuli

import app.ads2.AdFormat
import app.ads2.AdType
import app.ads2.GromoreAdManager
import com.zq.zqbao.data.remote.model.FuliTaskItem
import kotlin.coroutines.cancellation.CancellationException

class RewardVideoPreloadJob(
    private val viewModel: FuliViewModel,
    private val sceneId: String,
    private val taskIndex: Int,
    private val taskItem: FuliTaskItem,
) {

    suspend fun run() {
        try {
            if (!viewModel.loadRewardVideo("福利任务预加载激励视频")) {
                return
            }
            val resolved =
                viewModel.adConfigRepository.launchAdWork(AdType.REWARDED, sceneId, false, taskIndex, taskItem.taskKey)
            // Prefer the first configured placement, fall back to the scene's placement
            val placementId = resolved?.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() }
                ?: resolved?.scene?.placementId
            // A null config, or a blank id from both sources, ends the job without loading
            // anything.
            if (placementId.isNullOrBlank()) {
                "福利任务激励视频预加载跳过：广告位为空 sceneId=$sceneId taskKey=${taskItem.taskKey}"
                return
            }
            val preloadParams = PreloadParams(
                sceneId = sceneId,
                placementId = placementId,
                taskKey = taskItem.taskKey,
                taskIndex = taskIndex,
            )
            if (viewModel.gromoreAdManager.isReady(4, AdFormat.REWARDED, placementId)) {
                viewModel.pendingPreloadParams = preloadParams
                return
            }
            // Suspends until the load finishes, and a failed load leaves pendingPreloadParams
            // untouched.
            if (viewModel.awaitRewardVideoLoad(placementId)) {
                viewModel.pendingPreloadParams = preloadParams
            } else {
                "福利任务激励视频预加载失败: sceneId=$sceneId taskKey=${taskItem.taskKey}"
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops, while any other error is
            // swallowed and the job ends.
            if (e is CancellationException) throw e
            "福利任务激励视频预加载异常: ${e.message}"
        } finally {
            viewModel.isPreloading = false
        }
    }
}
