/*
 * Turns a list of books into a function on a LazyListScope that adds one NovelTabItemContent row
 * per book. Each row gets the builder's three constructor values and the click handler unchanged.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class NovelListBuilder(
    private val items: List<BookItem>,
    private val showLoading: Boolean,
    private val tabIndex: Int,
    private val pageSize: Int,
    private val onItemClick: (BookItem) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Rows are keyed by book id, so Compose keeps each row's state when the list reorders. Ids
        // must be unique, because a lazy list rejects duplicate keys.
        scope.items(
            items = items,
            key = { it.id },
        ) { book ->
            NovelTabItemContent(
                book = book,
                compact = showLoading,
                totalCount = tabIndex,
                selectedIndex = pageSize,
                onItemClick = onItemClick,
            )
        }
    }
}
