/*
 * Renders one ranking row for a lazy-list index, showing the item's rank, or its 1-based position
 * when rank is null, so index 0 shows 1.
 */
package com.app.feature.novel

import androidx.compose.ui.graphics.Color

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * 排行榜列表的条目内容，排名缺省时使用索引 + 1
 */
internal class RankingItemsContent(
    private val items: List<BookItem>,
    private val token: Color,
    private val onClick: (BookItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        RankingLargeRow(
            item.rank ?: (index + 1),
            item,
            token,
            remember(index, onClick, items) {
                ItemIndexCallback(index, items, onClick)
            },
        )
    }
}
