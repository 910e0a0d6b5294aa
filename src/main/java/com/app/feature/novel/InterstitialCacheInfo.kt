package com.app.feature.novel

/** The reader interstitial preloaded for a scene, flow type and position, under [cacheKey] in the ad manager. */
data class InterstitialCacheInfo(
    val sceneId: String,
    val flowType: Int,
    val adPosition: String,
    val reportAdPosition: String,
    val cacheKey: String,
)
