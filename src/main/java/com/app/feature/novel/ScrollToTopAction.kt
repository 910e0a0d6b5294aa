/*
 * Animates the given LazyListState back to the first item, suspending until the scroll finishes.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListState

class ScrollToTopAction(
    private val listState: LazyListState
) {
    suspend operator fun invoke(): Any {
        return listState.animateScrollToItem(0)
    }
}
