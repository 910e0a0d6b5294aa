/*
 * Asks the view model's ad repository for a DRAW ad and returns its result. The scene id is passed
 * as both the scene and the fallback position, the feed key as the ad position, and config saving
 * is switched off.
 */
package com.app.feature.novel

import app.ads2.AdType

class ShowBannerSuspend(
    private val loader: NovelViewModel,
    private val sceneId: String,
    private val feedKey: String,
) {
    suspend fun run(): Any? {
        val repository = loader.adRepository
        return repository.launchAdWork(
            adType = AdType.DRAW,
            sceneId = sceneId,
            saveConfig = false,
            flowType = 74,
            fallbackPosition = sceneId,
            adPosition = feedKey,
        )
    }
}
