/*
 * Suspends until the animated scroll to item 0 finishes.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListState

/**
 * 列表以动画滚动到第一项
 */
internal suspend fun ScrollToTopJob2(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
