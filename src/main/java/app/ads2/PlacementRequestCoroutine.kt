/*
 * Requests the placement config for one ad format and scene, first resetting the cached slot info
 * with locally resolved values and then again with the server's values. It then saves the config
 * and reports the result to the callback on the main thread. Splash requests also save the ad log,
 * question, share, cpTabs and showPosition data.
 */
package app.ads2

import app.request.Callbacks as AdConfigCallback
import com.zq.zqbao.data.remote.model.resolveBhdsAdSlotUserDataJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 协程体：广告位请求 + 分支解析 + 持久化 + 回调 */
internal suspend fun loadPlacement(
    adFormat: AdType,
    sceneId: String,
    flowType: Int?,
    cacheKey: String?,
    defaultBizType: String?,
    repo: AdConfigRepository,
    screenWidthPx: Int?,
    screenHeightPx: Int?,
    callback: AdConfigCallback,
) {
    try {
        // ---- 解析请求参数 ----
        val info = RewardPopupHelper.resolveAdInfo(flowType, adFormat.code, sceneId, cacheKey, defaultBizType)
        // The first reset uses only local values, with a null placement id and null user data.
        repo.clearAdCache(adFormat, sceneId, info.flowType, info.adPosition, null, null)

        // ---- API 呼び出し ----
        val apiResponse = repo.apiService.getAdPlacement(
            adFormat.code,
            sceneId,
            info.coinTypeKey,
            info.flowType,
            screenWidthPx,
            screenHeightPx,
        )

        // ---- 応答处理 ----
        val data = apiResponse.data?.actualData()

        if (apiResponse.isSuccess && data != null) {
            val firstPlacement = data.placements?.firstOrNull()
            // 从 placements 取真实 placementId，fallback 到 scene.placementId
            val realPlacementId = firstPlacement?.placementId ?: data.scene?.placementId
            // A server flowType of 0 or less is ignored, so a server 0 with a local 3 gives 3.
            val realFlowType = data.flowType.takeIf { it > 0 } ?: info.flowType   // 服务端返回 > 本地解析值
            // A blank adPosition such as "  " trims to empty and falls back to defaultBizType, not
            // to the locally resolved position.
            val realBizType = data.adPosition?.trim()?.takeIf { it.isNotEmpty() } ?: defaultBizType
            // 用服务端返回的 flowType / adPosition / placementId 更新广告位信息
            repo.clearAdCache(adFormat, sceneId, realFlowType, realBizType, realPlacementId, data.resolveBhdsAdSlotUserDataJson())
        } else {
            val msg = apiResponse.msg ?: "广告位配置为空"
            withContext(Dispatchers.Main) {
                callback.onError(apiResponse, msg)
            }
            // Returning here skips saving and onSuccess when the call fails or the data is null.
            return
        }

        // ---- 保存广告配置 ----
        repo.saveAdConfig(
            data,
            saveAdLog = adFormat == AdType.SPLASH,
            saveQuestion = adFormat == AdType.SPLASH,
            saveWxShare = adFormat == AdType.SPLASH,
        )

        // 开屏请求额外保存 cpTabs 和 showPosition
        if (adFormat == AdType.SPLASH) {
            repo.prefs.saveCpTabs(data.cpTabs)
            repo.prefs.saveShowPosition(data.showPosition)
        }

        withContext(Dispatchers.Main) {
            callback.onSuccess(data)
        }
    } catch (e: Exception) {
        // An exception from any step, including the repository calls and saving, ends in onError
        // on the main thread.
        withContext(Dispatchers.Main) {
            callback.onError(e)
        }
    }
}
