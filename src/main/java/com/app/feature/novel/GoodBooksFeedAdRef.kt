/*
 * Shows a feed ad in the given container, once the view model's ad item for the trimmed scene code
 * is ready and matches the caller's refresh timestamp.
 */
package com.app.feature.novel

import android.widget.FrameLayout

class GoodBooksFeedAdRef(
    private val viewModel: NovelViewModel
) : kotlin.jvm.functions.Function3<FrameLayout, String, Long, Unit> {
    override fun invoke(container: FrameLayout, sceneCode: String, refreshRequestAt: Long) {
        val normalizedSceneCode = sceneCode.trim()
        val item = viewModel.feedAdState.value.items[normalizedSceneCode] ?: return
        // A call whose timestamp differs from the item's, or whose item is not ready, shows
        // nothing.
        if (item.refreshRequestAt != refreshRequestAt || !item.isReady) return
        viewModel.adLoader.showFeedAd(
            container = container,
            callback = ShowBannerCallback(item, normalizedSceneCode, viewModel, refreshRequestAt),
            sceneCode = normalizedSceneCode
        )
    }
}
