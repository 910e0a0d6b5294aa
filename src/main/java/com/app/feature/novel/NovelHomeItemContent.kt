/*
 * Renders one book row in a lazy list. The click lambda is remembered per onChapterClick and book
 * so recompositions reuse it, and the row shows a 1-based position, so index 0 displays 1.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class NovelHomeItemContent(
    val book: BookItem,
    val tabListState: LoadDraftCoroutine,
    val index: Int,
    val onChapterClick: (BookItem) -> Unit
) {

    @Composable
    fun Content(scope: LazyItemScope) {
        val onClick = remember(onChapterClick, book) { { onChapterClick(book) } }
        phoenixFeedBookRow(book, tabListState.rowStyle, index + 1, onClick)
    }
}
