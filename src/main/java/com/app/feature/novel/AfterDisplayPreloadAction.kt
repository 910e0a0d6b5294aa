/*
 * Runs as a no-argument callback once the current feed ad has entered display. It first drops the
 * pending token and the shown ad. It then preloads the next ad only when the view model's token
 * still equals the one captured from uiState, review mode is off and the activity is still usable.
 * Preloading bumps the shared token, cancels the previous job, empties the cache, resets the
 * preloader and publishes a hidden state before calling preloadFeedAd. Whichever branch runs,
 * loading is cleared and control passes to advanceChapter with the stored reader state.
 */
package com.app.feature.novel

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * 在当前内容“已进入展示链路”后预加载下一条广告。
 */
private class AfterDisplayPreloadAction(
    private val uiState: NovelReaderFeedAdUiState,
    private val viewModel: NovelViewModel,
    private val activity: Activity?,
    private val pendingToken: MutableState<Long>,
    private val feedAd: MutableState<NovelReaderFeedAdUiState?>,
    private val preloadEnabled: Boolean,
    private val callbacks: BookItem,
    private val flowType: Int,
    private val reviewMode: Boolean,
    private val items: List<BookItem>,
    private val loading: MutableState<Boolean>,
    private val itemIndex: MutableIntState,
    private val pageIndex: MutableIntState,
    private val pageCount: Int,
    private val autoRefresh: Boolean,
    private val onDismiss: () -> Unit,
    private val refreshState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val consumedToken = uiState.showToken
        pendingToken.value = 0L
        feedAd.value = null
        val sceneId = "novel_ad_selfrender".trim().ifBlank { "novel_ad_selfrender" }
        // A mismatch means another ad cycle has replaced the one being consumed, so preloading now
        // would throw away that newer state.
        if (viewModel.readerFeedAdState.value.showToken != consumedToken) {
            LoggingSystem.UiError.log("章节自渲染信息流展示后预加载跳过: token已变化 consumed=$consumedToken, current=${viewModel.readerFeedAdState.value.showToken}")
        } else if (viewModel.isReviewMode("draw_preload_after_display/$sceneId")) {
            LoggingSystem.UiError.log("章节自渲染信息流展示后预加载跳过: 审核模式 sceneId=$sceneId")
        } else if (activity == null || activity.isFinishing || activity.isDestroyed) {
            LoggingSystem.UiError.log("章节自渲染信息流展示后预加载跳过: 页面不可加载广告 sceneId=$sceneId")
        } else {
            // Bumping the token, for example from consumed 5 to next 6, makes any other action
            // still holding 5 fail the check above.
            viewModel.readerFeedAdToken++
            viewModel.readerFeedAdJob?.cancel()
            viewModel.readerFeedAdJob = null
            viewModel.readerFeedAdCache.clear()
            viewModel.adPreloader.reset("novel_reader_feed")
            // Published before preloadFeedAd so the load runs under the new token while the ad is
            // hidden and not loading.
            viewModel.readerFeedAdState.value = NovelReaderFeedAdUiState(
                isLoading = false,
                visible = false,
                showToken = viewModel.readerFeedAdToken,
                sceneId = sceneId
            )
            LoggingSystem.UiError.log(
                "章节自渲染信息流展示后预加载下一条: sceneId=$sceneId, consumedToken=$consumedToken, nextToken=${viewModel.readerFeedAdToken}"
            )
            viewModel.preloadFeedAd(
                activity = activity,
                sceneId = sceneId,
                reason = "after_display"
            )
        }
        // Runs on every branch, including the skips, so the chapter still advances.
        loading.value = false
        advanceChapter(
            preloadEnabled = preloadEnabled,
            viewModel = viewModel,
            callbacks = callbacks,
            flowType = flowType,
            reviewMode = reviewMode,
            items = items,
            loading = loading,
            itemIndex = itemIndex,
            pageIndex = pageIndex,
            pageCount = pageCount,
            autoRefresh = autoRefresh,
            onDismiss = onDismiss,
            refreshState = refreshState
        )
    }
}
