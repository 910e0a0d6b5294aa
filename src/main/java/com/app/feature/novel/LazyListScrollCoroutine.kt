/*
 * Wraps a single suspend call that jumps the lazy list to the given item index.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListState

class LazyListScrollCoroutine(
    private val listState: LazyListState,
    private val itemIndex: Int,
) {
    suspend fun run() {
        listState.scrollToItem(itemIndex)
    }
}
