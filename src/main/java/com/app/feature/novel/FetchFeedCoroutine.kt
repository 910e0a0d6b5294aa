package com.app.feature.novel

import app.ads2.AdType
import com.zq.zqbao.data.remote.model.AdPlacementData

/**
 * 在协程中请求好书推荐信息流的广告位配置。
 */
internal suspend fun NovelViewModel.fetchFeedCoroutine(
    sceneId: String,
    sceneName: String
): AdPlacementData? =
    adRepository.launchAdWork(
        adType = AdType.FEED,
        sceneId = "caipumine_feed",
        saveConfig = false,
        flowType = 51,
        fallbackPosition = sceneId,
        adPosition = sceneName
    )
