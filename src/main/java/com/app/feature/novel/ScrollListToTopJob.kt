/*
 * Moves the list instantly to item 0, offset 0, without animating.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListState

class ScrollListToTopJob(
    private val listState: LazyListState
) {

    suspend operator fun invoke() {
        listState.scrollToItem(0, 0)
    }
}
