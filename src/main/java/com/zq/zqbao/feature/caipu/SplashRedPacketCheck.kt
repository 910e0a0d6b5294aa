/*
 * Resolves review mode before the home red packet auto-popup. It notes the cached fk, requests
 * home splash ad data, and derives fk from that data when present. It then stores that fk and
 * applies the placement, otherwise falling back to a fresh local fk. The result sets
 * reviewModeState and reviewModeReadyState and is logged.
 */
package com.zq.zqbao.feature.caipu

import app.ads2.AdType
import config.AppConstants

private data class SplashRedPacketCheck(private val viewModel: CaipuWsHandler) {

    suspend fun invoke() {
        // Read before the request so these values survive saveFk overwriting the stored fk below.
        val cachedFk = viewModel.appPreferences.getFk()
        val cachedUpdatedAt = viewModel.appPreferences.getFkUpdatedAt()
        AppLogUtils.d(
            CaipuVideoViewModel.TAG,
            "菜谱首页红包自动弹出前 fk 前置检查开始: reason=init, cachedFk=$cachedFk, cachedUpdatedAt=$cachedUpdatedAt",
        )
        val splashData = viewModel.advRequest.launchAdWork(
            AdType.SPLASH,
            "home_splash",
            false,
            1,
            "home_splash",
            "ad_reward",
        )
        var serverResolvedFk: Int? = null
        if (splashData != null) {
            val appVersion = AppConstants.appVersion
            val containsVersion = splashData.placements?.any { it.appVersion == appVersion } == true
            // Only a server fk of 0 or 1 is used as given; any other value falls back to a version
            // match, e.g. fk 2 with a placement for the current appVersion gives 1.
            val isReviewFromAppInit = when (splashData.fk) {
                0, 1 -> splashData.fk
                else -> null
            }
            val resolvedFk = isReviewFromAppInit
                ?: if (containsVersion) 1 else 0
            serverResolvedFk = resolvedFk
            viewModel.appPreferences.saveFk(
                resolvedFk,
                "caipu/auto-redbag/home_splash",
                splashData.effectiveRole,
            )
            viewModel.applyAdPlacement(splashData, "home_splash")
        }
        val latestFk = viewModel.appPreferences.getFk()
        val latestUpdatedAt = viewModel.appPreferences.getFkUpdatedAt()
        // 服务端未给出 fk 时，先看最新的本地 fk，再看检查开始时缓存的 fk
        val localFk =
            viewModel.freshReviewKey(latestFk, latestUpdatedAt)
                ?: viewModel.freshReviewKey(cachedFk, cachedUpdatedAt)
        // A server-derived fk always wins; with no splash data and no fresh local fk this is null,
        // so review mode is false and not ready.
        val resolvedFk = serverResolvedFk ?: localFk
        val reviewModeReady = resolvedFk != null
        val isReviewMode = resolvedFk == 1
        viewModel.reviewModeState.value = isReviewMode
        viewModel.reviewModeReady.value = reviewModeReady
        viewModel.logSkipPreload("review-mode-resolved")
        AppLogUtils.d(
            CaipuVideoViewModel.TAG,
            "菜谱首页红包自动弹出前 fk 前置检查结束: reason=init, cachedFk=$cachedFk, cachedUpdatedAt=$cachedUpdatedAt, latestFk=$latestFk, latestUpdatedAt=$latestUpdatedAt, serverFk=${splashData?.fk}, resolvedFk=$resolvedFk, tokenRole=${splashData?.tokenRole}, effectiveRole=${splashData?.effectiveRole}, fkSource=${splashData?.fkSource ?: ""}, isReviewMode=$isReviewMode, reviewModeReady=$reviewModeReady",
        )
    }
}
