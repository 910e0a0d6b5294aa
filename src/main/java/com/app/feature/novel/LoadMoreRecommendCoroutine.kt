/*
 * Fetches the next page of the good-books feed, 20 items per page, and merges it into UI state.
 * Fetched books are filtered by the current selected keys, merged with existing home books and
 * filtered again, and the categories list is rebuilt from home, featured, latest, ranking and
 * completed books. Success updates page, has-more flag and title and clears loading and error;
 * failure only clears loading and records the message.
 */
package com.app.feature.novel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * 小说好书推荐拉取下一页并合并进界面状态。
 */
internal class LoadMoreRecommendCoroutine(
    private val viewModel: NovelViewModel,
    private val request: NovelAudience,
    private val pageKey: NovelRankingKind,
    private val page: Int
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { viewModel.chapterRepository.getHome(request, pageKey, page, 20) }
            .onSuccess { data ->
                val selectedKeys = viewModel.selectedKeysFlow.value
                // Filtered once here so the has-more check and the append below both see only
                // books passing the selected keys.
                val handledHomeBooks = NovelViewModel.filterByValue(data.homeBooks, selectedKeys)
                // Stores the requested page itself, not page plus one.
                val nextGoodBooksPage = page
                // Example: the server reports more, but all 20 results are excluded by the
                // selected keys; the filtered page is empty, so paging stops.
                val shouldLoadMore = data.goodBooksHasMore && handledHomeBooks.isNotEmpty()
                viewModel.uiStateInternal.update { current ->
                    val homeBooks = NovelViewModel.filterByValue(
                        NovelViewModel.mergeLists(current.homeBooks, handledHomeBooks),
                        selectedKeys
                    )
                    // A blank title from the server keeps the previous one.
                    current.copy(
                        homeBooks = homeBooks,
                        categories = NovelViewModel.filterByValue(
                            NovelViewModel.mergeAllLists(
                                homeBooks,
                                current.featuredBooks,
                                current.latestBooks,
                                current.rankingBooks,
                                current.completedBooks
                            ),
                            selectedKeys
                        ),
                        goodBooksTitle = data.goodBooksTitle.takeIf { it.isNotBlank() } ?: current.goodBooksTitle,
                        goodBooksPage = nextGoodBooksPage,
                        goodBooksPageSize = 20,
                        goodBooksHasMore = shouldLoadMore,
                        goodBooksLoadingMore = false,
                        goodBooksErrorMessage = null
                    )
                }
                // Runs after the state update and receives the filtered page, not the merged list.
                viewModel.appendHomeBooks(handledHomeBooks)
            }
            .onFailure { t ->
                viewModel.uiStateInternal.update { current ->
                    current.copy(
                        goodBooksLoadingMore = false,
                        goodBooksErrorMessage = t.message
                    )
                }
            }
    }
}
