package com.app.feature.novel

/** What app/novel/home answers, mapped: search hint, categories, ranking preview and a page of the good-books feed. */
data class NovelHomeData(
    val searchPlaceholder: String,
    val categories: List<NovelCategoryItem>,
    val showMore: Boolean,
    val moreText: String,
    val rankingTypes: List<NovelRankingTypeItem>,
    val rankingTitle: String,
    val moreRankingText: String,
    val goodBooksTitle: String,
    val rankingItems: List<BookItem>,
    val goodBooks: List<BookItem>,
    val goodBooksPage: Int,
    val goodBooksPageSize: Int,
    val goodBooksHasMore: Boolean,
)
