/*
 * Watches the list layout through snapshotFlow and calls onReached when the last item becomes
 * visible, which serves as a load-more trigger for paging.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

class ListScrollObserver(
    private val listState: LazyListState,
    private val uiState: NovelHomeUiState,
    private val onReached: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow {
            // This emits only when the pair of last visible index and total count changes, because
            // snapshotFlow drops equal consecutive values.
            val layoutInfo = listState.layoutInfo
            (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) to layoutInfo.totalItemsCount
        }.collect { (lastVisibleIndex, totalCount) ->
            // Asks for more once the last item is on screen.
            if (!uiState.isLoadingMoreGoodBooks && totalCount > 0 && lastVisibleIndex >= totalCount - 1) {
                onReached()
            }
        }
    }
}
