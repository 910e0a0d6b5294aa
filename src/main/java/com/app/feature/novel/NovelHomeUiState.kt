package com.app.feature.novel

/**
 * The novel module's screen state: the book lists of home, rankings, categories, feed, shelf,
 * history and search, the home texts and feed paging, the reward config, the selected audience,
 * ranking and category, and the loading flags.
 */
data class NovelHomeUiState(
    val books: List<BookItem>,
    val rankingBooks: List<BookItem>,
    val featuredBooks: List<BookItem>,
    val categoryBooks: List<BookItem>,
    val recommendBooks: List<BookItem>,
    val hotBooks: List<BookItem>,
    val newBooks: List<BookItem>,
    val bookshelfBooks: List<BookItem>,
    val readHistory: List<BookItem>,
    val searchResults: List<BookItem>,
    val categories: List<NovelCategoryItem>,
    val hotKeywords: List<String>,
    val searchPlaceholder: String,
    val showMore: Boolean,
    val moreText: String,
    val rankingTitle: String,
    val moreRankingText: String,
    val goodBooksTitle: String,
    val page: Int,
    val pageSize: Int,
    val hasMore: Boolean,
    val rewardConfig: NovelRewardConfig,
    val searchQuery: String,
    val errorMessage: String,
    val selectedBookId: String?,
    val gender: NovelGender,
    val rankingKind: RankingKind,
    val categoryId: Long?,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val rankingLoading: Boolean,
    val categoryLoading: Boolean,
    val loadingChapterBookIds: Set<String>,
    val searchError: String?,
) {
    val isLoadingMoreGoodBooks: Boolean get() = isLoadingMore
    val catalogLoadingBookIds: Set<String> get() = loadingChapterBookIds
}
