/*
 * Waits up to 4,000 ms for a feed ad preload and applies the result only while its tag still
 * equals viewModel.preloadToken, so a newer request turns this one into a no-op. Success publishes
 * a ChapterState, clears preloadCache and shows a status message. Failure marks the tag failed and
 * resets the preload. Whether the task returns or throws, it clears pendingPreload if its tag is
 * still current.
 */
package com.app.feature.novel

import app.ads2.AdType2

class FeedPreloadTask(
    private val viewModel: NovelViewModel,
    private val positionTag: String,
    private val tag: Long
) {
    suspend operator fun invoke(): Any {
        try {
            val loaded = viewModel.awaitPreload(AdType2.FEED, 74, positionTag, 4_000L, "novel_reader_feed")
            // The token is read after the await because a newer preload may have replaced it while
            // this call was suspended.
            if (tag == viewModel.preloadToken) {
                if (loaded) {
                    val groups = ChapterState(false, true, tag, positionTag)
                    viewModel.stateHolder.value = groups
                    viewModel.preloadCache.clear()
                    val logFields = "小说章节自渲染信息流等待开屏预加载成功: sceneId=$positionTag, codeId=${viewModel.codeIds.codeIdFor(AdType2.FEED, "novel_reader_feed").orEmpty()}, token=$tag"
                    val details = mapOf("sceneId" to positionTag, "flowType" to 74)
                    viewModel.showStatus(
                        message = "等待预加载章节自渲染信息流广告成功",
                        title = "小说广告",
                        details = details
                    )
                } else {
                    "小说章节自渲染信息流等待开屏预加载失败: sceneId=$positionTag"
                    viewModel.markPreloadFailed(tag)
                    NovelViewModel.resetPreload(viewModel)
                }
            }
            // This runs after either outcome. When the token has moved on, pendingPreload belongs
            // to the newer task and is left alone.
            if (viewModel.preloadToken == tag) {
                viewModel.pendingPreload = null
            }
            return Unit
        } catch (throwable: Throwable) {
            if (viewModel.preloadToken == tag) {
                viewModel.pendingPreload = null
            }
            // Rethrowing keeps cancellation and other failures visible to the caller after the
            // cleanup.
            throw throwable
        }
    }
}
