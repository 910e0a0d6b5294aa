/*
 * Runs one auto page-turn step for the novel reader. It returns early unless the reader is idle,
 * unpaused, visible and auto-paging is on, then waits the configured interval and checks the
 * loading, dialog and sheet flags again before passing everything to handlePageAdvance. The plain
 * Boolean inputs are fixed at construction. The MutableState and MutableIntState holders are read
 * live, so only they can change the outcome after the wait. Cancelling the calling coroutine
 * during delay stops the advance.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class NovelAdRefreshTask(
    private val isReading: Boolean,
    private val isPaused: Boolean,
    private val isVisible: Boolean,
    private val config: ReaderSettings,
    private val hasExtraDelay: Boolean,
    private val isLoadingState: MutableState<Boolean>,
    private val isDialogOpen: MutableState<Boolean>,
    private val isSheetOpen: MutableState<Boolean>,
    private val isFirstLoad: Boolean,
    private val pendingIds: Set<Any>,
    private val pageIndex: Int,
    private val pageCount: Int,
    private val items: List<Any>,
    private val viewModel: NovelViewModel,
    private val callbacks: BookItem,
    private val scrollPosition: MutableIntState,
    private val selectedTab: MutableState<Any?>,
    private val isRefreshing: MutableState<Any?>,
    private val retryCount: MutableIntState,
    private val searchQuery: MutableState<Any?>,
    private val chapterIndex: MutableIntState,
    private val lastRefreshTime: MutableIntState,
    private val isEnabled: Boolean,
    private val onComplete: () -> Unit,
    private val isAdShown: Boolean,
    private val sessionState: MutableIntState
) {

    suspend fun refresh() {

        // 仅在非阅读 / 非暂停 / 可见页 / 显式开启自动翻页时生效。
        if (isReading || isPaused || !isVisible || !config.autoPage) {
            return
        }

        // Any open loading, dialog or sheet state skips this cycle before waiting at all.
        if (isLoadingState.value || isDialogOpen.value || isSheetOpen.value) {
            return
        }

        // 开启时额外增加 3 秒延时。
        val delayExtra = if (hasExtraDelay) 3 else 0
        // Example: an autoPageIntervalSeconds of 5 with hasExtraDelay set gives (5 + 3) * 1000 =
        // 8000 ms. Without the extra delay it gives 5000 ms.
        val delayMillis: Long = (config.autoPageIntervalSeconds + delayExtra) * 1000L

        delay(delayMillis)

        // 延时结束后再次检查状态。
        if (
            isLoadingState.value ||
            isDialogOpen.value ||
            isSheetOpen.value
        ) {
            // These are read again because loading may have started, or a dialog or sheet may have
            // opened, during the wait. Without this check the page could turn underneath them.
            return
        }

        // The state holders are passed as objects rather than their current values, so
        // handlePageAdvance sees whatever they hold when it reads them.
        handlePageAdvance(
            isVisible,
            isPaused,
            isReading,
            isFirstLoad,
            pendingIds,
            pageIndex,
            pageCount,
            items,
            viewModel,
            callbacks,
            scrollPosition,
            isLoadingState,
            selectedTab,
            isRefreshing,
            retryCount,
            searchQuery,
            chapterIndex,
            lastRefreshTime,
            isEnabled,
            onComplete,
            isSheetOpen,
            isAdShown,
            sessionState
        )
    }
}
