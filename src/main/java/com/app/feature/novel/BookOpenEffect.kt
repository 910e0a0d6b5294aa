/*
 * Suspend effect run when a book opens: in Detail mode a book with a remote id starts a detail
 * load, and in Detail or Reader mode the book is reported as opened.
 */
package com.app.feature.novel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BookOpenEffect(
    private val book: BookItem?,
    private val mode: NovelTab,
    private val viewModel: NovelViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (book == null) return
        val remoteId = book.remoteId
        if (mode == NovelTab.Detail && remoteId != null) {
            Logx.d("书籍页面请求链开始: bookId=${book.id}, remoteId=$remoteId")
            // The load is launched in viewModelScope rather than the passed scope, so it outlives
            // this effect.
            viewModel.viewModelScope.launch { viewModel.loadBookDetail(remoteId) }
        }
        if (mode == NovelTab.Detail) viewModel.onBookOpened(book)
        if (mode == NovelTab.Reader) viewModel.onBookOpened(book)
    }
}
