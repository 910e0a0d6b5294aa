/*
 * Loads an SDK ad for the reader interstitial, logging the start and capping the wait at 15
 * seconds. A timeout is logged and reported as false.
 */
package com.app.feature.novel

import android.app.Activity
import kotlinx.coroutines.withTimeoutOrNull

private suspend fun loadSdkAdWithTimeout(
    flowType: Int,
    activity: Activity,
    viewModel: NovelViewModel,
    codeId: String,
    sceneId: String,
    preload: Boolean
): Boolean {
    LoggingSystem.UiError.log("阅读页插屏${if (preload) "预加载" else ""}开始加载SDK广告: sceneId=$sceneId, flowType=$flowType, codeId=$codeId")
    // withTimeoutOrNull cancels the loader and yields null once 15000 ms pass, and preload is
    // forwarded as isfullView.
    val loaded = withTimeoutOrNull(
        15_000L,
        FeedAdLoader(
            flowType = flowType,
            activity = activity,
            viewModel = viewModel,
            codeId = codeId,
            sceneId = sceneId,
            isfullView = preload
        )
    )
    if (loaded == null) {
        LoggingSystem.UiError.log("阅读页插屏${if (preload) "预加载" else ""}加载超时: sceneId=$sceneId, flowType=$flowType, codeId=$codeId, timeout=15000ms")
        return false
    }
    return loaded
}
