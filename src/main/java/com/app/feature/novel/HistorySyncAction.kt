package com.app.feature.novel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Fetches remote reading history, keeps only books not yet in refreshedBookIds, and merges them
 * into state. A failed request, including a logged-out user, is only logged and leaves state
 * unchanged.
 */
class HistorySyncAction(
    private val viewModel: NovelViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { viewModel.repository.getHistory() }.onSuccess { books ->
            Logx.d("浏览历史远端刷新成功: bookCount=${books.size}")
            val freshBooks = books.filter { book ->
                book.id !in viewModel.refreshedBookIds
            }
            // If every fetched book was already refreshed, the history list is kept as it is.
            if (freshBooks.isNotEmpty()) {
                // The book list and the history list are both merged from the current state on every retry.
                viewModel.state.update { current ->
                    current.copy(
                        books = NovelViewModel.selectionKey(freshBooks, current.books),
                        historyBooks = NovelViewModel.selectionKey(freshBooks, current.historyBooks)
                    )
                }
                freshBooks.forEach { book ->
                    val chapterNo = book.chapters.firstOrNull()?.chapterNo?.takeIf { no -> no > 0 } ?: return@forEach
                    // Stored as "<chapter index>:0".
                    val position = "${(chapterNo - 1).coerceAtLeast(0)}:0"
                    // An unchanged position neither rewrites prefs nor bumps counter, so counter
                    // counts only real changes.
                    if (viewModel.prefs.getString(NovelViewModel.refreshKey(book.id), null) == position) return@forEach
                    viewModel.prefs.edit().putString(NovelViewModel.refreshKey(book.id), position).apply()
                    viewModel.counter.value += 1L
                }
                viewModel.persistBooks(freshBooks)
            }
        }.onFailure { error ->
            Logx.d("小说阅读历史接口失败或未登录: ${error.message}")
        }
    }
}
