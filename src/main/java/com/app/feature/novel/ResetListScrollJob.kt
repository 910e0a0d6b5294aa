/*
 * Jumps the lazy list instantly to its first item at zero offset.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListState

class ResetListScrollJob(
    private val listState: LazyListState
) {

    suspend operator fun invoke() {
        listState.scrollToItem(index = 0, scrollOffset = 0)
    }
}
