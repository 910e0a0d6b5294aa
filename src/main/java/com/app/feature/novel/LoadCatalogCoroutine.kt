/*
 * Fetches a book's chapter catalog from the repository and writes it back into the book found by
 * URL, merging fetched chapters with locally loaded ones. Cancellation is rethrown; other failures
 * become a toast. The finally block clears the source key from the in-flight set and the book URL
 * from the UI loading set on every exit, including cancellation, so a later load for the same book
 * is not blocked.
 */
package com.app.feature.novel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * 拉取远程目录并回写到对应书籍；结束后清除该书的目录加载标记。
 */
internal class LoadCatalogCoroutine(
    private val viewModel: NovelViewModel,
    private val sourceKey: String,
    private val bookId: Long,
    private val bookUrl: String
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            runCatching { viewModel.chapterRepository.getChapters(bookId) }
                .onSuccess { page ->
                    val book = viewModel.findBook(bookUrl) ?: return@onSuccess
                    val latest = book.chapters
                    val localLoaded = latest.filter { it.isContentLoaded }
                    // An empty fetched page keeps the current chapters rather than wiping them;
                    // otherwise only chapters with loaded content are passed as the local side of
                    // the merge.
                    val merged = if (page.chapters.isEmpty()) latest else viewModel.mergeChapters(page.chapters, localLoaded)
                    viewModel.updateBook(
                        book.copy(
                            chapters = merged,
                            total = page.total ?: book.total,
                            page = page.page,
                            pageSize = page.pageSize,
                            catalogLoading = false
                        )
                    )
                }
                .onFailure { t ->
                    if (t is CancellationException) throw t
                    // Non-cancellation failures use a fixed message when the throwable carries
                    // none.
                    viewModel.showToast(t.message ?: "目录加载失败")
                }
        } finally {
            viewModel.catalogLoadingKeys.remove(sourceKey)
            viewModel.uiStateInternal.update { current ->
                current.copy(catalogLoadingBookUrls = current.catalogLoadingBookUrls - bookUrl)
            }
        }
    }
}
