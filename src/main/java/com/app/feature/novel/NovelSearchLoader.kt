/*
 * Searches books for the query text and the current audience, then folds the outcome into
 * viewModel.uiState. On success, the results get read flags from selectedKeys, become
 * searchResults, are merged into the existing books list and are saved. On failure, searchResults
 * is emptied and the error message stored. Both paths clear isSearching.
 */
package com.app.feature.novel

import kotlin.coroutines.cancellation.CancellationException

class NovelSearchLoader(
    private val viewModel: NovelViewModel,
    private val candidates: String
) {
    suspend operator fun invoke(): Any {
        val repository = viewModel.repository
        // runCatching catches every Throwable, including cancellation; cancellation is rethrown so
        // a cancelled search leaves the state untouched.
        val result = runCatching {
            repository.searchBooks(candidates, viewModel.uiState.value.audience)
        }
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        result.getOrNull()?.let { books ->
            val selectedKeys = viewModel.selectedKeys.value
            // This is computed once outside the retry loop. Only the merge with currentState.books
            // depends on the state being replaced.
            val visibleBooks = NovelViewModel.mergeReadFlags(books, selectedKeys)
            // This is a compareAndSet loop. If another writer changes uiState between the read and
            // the write, the copy is rebuilt from the fresh value, so that writer's fields are
            // kept.
            do {
                val currentState = viewModel.uiState.value
            } while (
                !viewModel.uiState.compareAndSet(
                    currentState,
                    currentState.copy(
                        books = NovelViewModel.mergeReadFlags(
                            NovelViewModel.mergeBooks(visibleBooks, currentState.books),
                            selectedKeys
                        ),
                        searchResults = visibleBooks,
                        isSearching = false,
                        error = null
                    )
                )
            )
            // Only the new search results are saved, and only after the state update has
            // succeeded.
            NovelViewModel.saveBooks(viewModel, visibleBooks)
        }
        // This runs only for failures other than cancellation, which was rethrown above. A result
        // holds either a value or an error, so exactly one of the two blocks runs.
        result.exceptionOrNull()?.let { error ->
            "小说搜索接口失败: ${error.message}"
            do {
                val currentState = viewModel.uiState.value
            } while (
                !viewModel.uiState.compareAndSet(
                    currentState,
                    currentState.copy(
                        searchResults = emptyList(),
                        isSearching = false,
                        error = error.message
                    )
                )
            )
        }
        return Unit
    }
}
