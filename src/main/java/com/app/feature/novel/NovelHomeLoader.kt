/*
 * Loads the novel home screen in one pass: it fetches the home payload, then optional ranking
 * metadata and a ranking page, and folds them into the view model's UI state. Ranking failures
 * become null so that the home payload's own ranking data stands in, while cancellation is
 * rethrown at each level. The merged book list is filtered with the view model's selected keys,
 * written to state, and then handed to onBooksLoaded after the state update.
 */
package com.app.feature.novel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * 首页数据加载协程
 */
class NovelHomeLoader(
    private val viewModel: NovelViewModel,
    private val request: NovelHomeRequest,
    private val params: OnlineRankingParams,
) {
    /**
     * Only a getHome failure reaches onFailure. That path clears isLoading and isRefreshing and sets
     * errorMessage, but leaves the books and categories already in state unchanged.
     */
    suspend fun load(scope: CoroutineScope) {
        val prog = viewModel.repository
        val stateHolder = viewModel.uiStateHolder
        runCatching {
            // This requests page 1 with a page size of 20; an exception here skips both ranking
            // calls and goes straight to onFailure.
            val home = prog.getHome(request, params, 1, 20)
            // 榜单单元信息和榜单数据失败时不影响首页，后面退回首页自带的数据
            val rankingMeta = runCatching {
                prog.getRankingMeta(request)
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            val rankings = runCatching {
                prog.getRankings(request, params, pageSize = 12)
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            Triple(home, rankingMeta, rankings)
        }.onSuccess { (home, rankingMeta, rankings) ->
            val hiddenKeys = viewModel.selectedKeys.value
            // A failed ranking call falls back to the preview books bundled with the home
            // response.
            val rankingBooks = rankings?.books ?: home.rankingPreviewBooks
            val finalTags = rankingMeta?.rankingTypes?.takeIf { it.isNotEmpty() } ?: home.rankingTypes
            // Categories fall back in three steps: ranking metadata, then home, then whatever
            // state already holds, so empty responses never clear a list that is already shown.
            val finalCategories = rankingMeta?.categories?.takeIf { it.isNotEmpty() }
                ?: home.categories.takeIf { it.isNotEmpty() }
                ?: stateHolder.value.categories

            // Combines home, ranking, good, bookshelf and history books through mergeBooks, then
            // applies filterBooks with hiddenKeys.
            val mergedBooks = NovelViewModel.filterBooks(
                NovelViewModel.mergeBooks(
                    home.homeBooks,
                    rankingBooks,
                    stateHolder.value.goodBooks,
                    stateHolder.value.bookshelfBooks,
                    stateHolder.value.historyBooks,
                ),
                hiddenKeys,
            )

            // One update writes the content, clears both loading flags and resets errorMessage
            // together.
            stateHolder.update { state ->
                state.copy(
                    mergedBooks = mergedBooks,
                    homeBooks = NovelViewModel.filterBooks(home.homeBooks, hiddenKeys),
                    rankingPreviewBooks = NovelViewModel.filterBooks(rankingBooks, hiddenKeys),
                    categories = finalCategories,
                    rankingTypes = finalTags,
                    searchPlaceholder = home.searchPlaceholder,
                    categoryEntryEnabled = home.categoryEntryEnabled,
                    categoryEntryText = home.categoryEntryText,
                    rankingPreviewTitle = home.rankingPreviewTitle,
                    rankingMoreText = home.rankingMoreText,
                    goodBooksTitle = home.goodBooksTitle,
                    goodBooksPage = home.goodBooksPage,
                    goodBooksPageSize = home.goodBooksPageSize,
                    goodBooksHasMore = home.goodBooksHasMore,
                    isLoading = false,
                    isRefreshing = false,
                    errorMessage = null,
                )
            }
            // Receives the same filtered list that was just stored as mergedBooks.
            viewModel.onBooksLoaded(mergedBooks)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            stateHolder.update { it.copy(isLoading = false, isRefreshing = false, errorMessage = error.message) }
        }
    }
}
