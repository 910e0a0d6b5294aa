/*
 * Fetches the bookshelf from the repository and, on success, marks every returned book as shelved
 * and pushes the book ids and the list into the view model's state. Failures are caught by
 * runCatching and change no state.
 */
package com.app.feature.novel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class RefreshBookshelfRemote(
    private val viewModel: NovelViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val bookshelf = runCatching {
            viewModel.repository.getBookshelf()
        }
        bookshelf.getOrNull()?.let { books ->
            val message = "书架页远端刷新成功: bookCount=${books.size}"
            val shelfBooks = books.map { it.copy(isInBookshelf = true) }
            val bookIds = shelfBooks.map { it.bookId }.toSet()
            viewModel.updateBookshelfIds(bookIds)
            viewModel.bookshelfIdFlow.value = bookIds
            // The books field merges the shelved copies into the current list through mergeBooks,
            // while bookshelfBooks is replaced outright by the new list.
            viewModel.uiStateFlow.update { state ->
                state.copy(
                    books = NovelViewModel.mergeBooks(shelfBooks, state.books),
                    bookshelfBooks = shelfBooks
                )
            }
            viewModel.notifyBookshelfIds(bookIds)
        }
        bookshelf.exceptionOrNull()?.let { error ->
            val message = "小说书架接口失败或未登录: ${error.message}"
        }
    }
}
