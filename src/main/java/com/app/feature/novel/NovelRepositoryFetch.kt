package com.app.feature.novel

/**
 * The ViewModel's calls on [NovelRepository]: books for the home, the store feed, rankings and
 * categories, a book's catalogue and one chapter's body, on top of the repository's requests.
 */
internal fun NovelGender.toRankingGender(): RankingGender = when (this) {
    NovelGender.Recommend -> RankingGender.All
    NovelGender.Male -> RankingGender.Male
    NovelGender.Female -> RankingGender.Female
}

/** The store's recommended books (the book list sorted by recommendation). */
internal suspend fun NovelRepository.fetchStoreBooks(): List<NovelBook> = searchBooks("", RankingGender.All)

internal suspend fun NovelRepository.fetchRanking(gender: NovelGender, kind: RankingKind): List<NovelBook> =
    getRankings(gender.toRankingGender(), kind).books.filterIsInstance<NovelBook>()

internal suspend fun NovelRepository.fetchCategoryBooks(gender: NovelGender, kind: RankingKind, categoryId: Long?): List<NovelBook> =
    getRankings(gender.toRankingGender(), kind, categoryId).books.filterIsInstance<NovelBook>()

internal suspend fun NovelRepository.fetchChapters(bookId: Long): List<NovelChapter> = getChapters(bookId).chapters

internal suspend fun NovelRepository.fetchChapterContent(chapterId: Long): NovelChapter = getChapterContent(chapterId)
