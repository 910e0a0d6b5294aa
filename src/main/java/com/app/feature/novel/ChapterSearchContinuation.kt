/*
 * Resolves a pending chapter request. It drops requests from another tab, opens the reader once
 * the book has chapters, waits while its catalog loads, and otherwise reports failure.
 */
package com.app.feature.novel

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private fun ChapterSearchContinuation(
    mode: NovelTab,
    viewModel: NovelViewModel,
    fallbackBook: BookItem?,
    context: Context,
    queryState: MutableState<String>,
    nameState: MutableState<String>,
    loadingState: MutableState<Boolean>,
    selectedBookTitle: MutableState<String>,
    sourceTitle: MutableState<String>,
    targetTitle: MutableState<String>,
    tab: MutableState<String>,
    catalogState: State<NovelHomeUiState>
) {
    // A blank query means nothing is pending, so the function returns without changing any state.
    val bookId = if (queryState.value.isBlank()) return else queryState.value
    if (!nameState.value.isBlank() && mode.name != nameState.value) {
        queryState.value = ""
        nameState.value = ""
        loadingState.value = false
        return
    }
    val book = viewModel.findBookById(bookId) ?: fallbackBook?.takeIf { it.id == bookId }
    // A book found by id, or a fallback with the same id, counts only if its chapter list is
    // non-empty.
    if (!book?.chapters.isNullOrEmpty()) {
        queryState.value = ""
        nameState.value = ""
        loadingState.value = false
        selectedBookTitle.value = bookId
        targetTitle.value = sourceTitle.value
        tab.value = "Reader"
    } else if (bookId in catalogState.value.catalogLoadingBookIds) {
        loadingState.value = true
    } else if (loadingState.value) {
        queryState.value = ""
        nameState.value = ""
        loadingState.value = false
        Toast.makeText(context, "目录加载失败，请稍后重试", Toast.LENGTH_SHORT).show()
    }
}
