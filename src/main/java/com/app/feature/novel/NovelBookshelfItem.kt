/*
 * Compose list item for the bookshelf header. It treats the first entry of books as the latest
 * book and builds one meta line for it. It then shows that line with the shelf and history counts
 * in BookshelfReadingOverview.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class NovelBookshelfItem(
    val books: List<BookItem>,
    val refreshKey: Long,
    val tab: NovelTab2,
    val shelfBooks: List<BookItem>,
    val historyBooks: List<BookItem>,
    val progressProvider: (String) -> ReadingProgress?,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val book = books.firstOrNull()
        // Progress is looked up again only when refreshKey, the book id or the tab changes.
        // Bumping refreshKey forces a fresh read.
        val progress = remember(refreshKey, book?.bookId, tab) {
            if (book != null) progressProvider(book.bookId) else null
        }
        val latestMeta = if (book != null) {
            // Missing progress falls back to chapter 0 with progress 0. The History tab shows a
            // chapter title, and other tabs show a progress label. An empty books list gives a
            // null book and an empty meta string.
            val bookProgress = progress ?: ReadingProgress(currentChapter = 0, currentProgress = 0)
            if (tab == NovelTab2.History) book.chapterTitle(bookProgress) else book.progressLabel(bookProgress)
        } else {
            null
        }
        BookshelfReadingOverview(
            tab = tab,
            shelfCount = shelfBooks.size,
            historyCount = historyBooks.size,
            latestBook = book,
            latestMeta = latestMeta ?: "",
        )
    }
}
