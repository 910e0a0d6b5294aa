package com.app.feature.novel

import androidx.compose.ui.graphics.Color

/**
 * One book as the store, shelf, history, search and reader show it. [id] is the local key
 * ("remote_<bookId>" for server books), [remoteId] the server's book id. [chapters] grows as the
 * catalogue and chapter bodies are loaded.
 */
data class BookItem(
    @JvmField val id: String,
    val remoteId: Long? = null,
    val title: String = "",
    val author: String? = null,
    val category: String = "",
    val categoryId: Long? = null,
    val status: String = "",
    val score: String? = null,
    val popularity: String? = null,
    val wordCount: String? = null,
    val stats: String? = null,
    val intro: String? = null,
    val tags: List<String> = emptyList(),
    val rewardText: String = "",
    val rewardMode: RewardMode = RewardMode.Chapter,
    val rewardCoinsPerChapter: Int? = null,
    val rewardCoinsPerMinute: Int? = null,
    val rankNo: Int? = null,
    val shortLabel: String? = null,
    val coverUrl: String = "",
    val inBookshelf: Boolean = false,
    val lastReadAt: String? = null,
    val updateTip: String? = null,
    val coverGradient: List<Color> = emptyList(),
    val chapters: List<NovelChapter> = emptyList(),
    val chapterCount: Int = 0,
    val latestChapterNo: Int = 0,
    val completed: Boolean = false,
) {
    @JvmField val bookId: String = id
    val rank: Int? get() = rankNo

    /** The search row's info line: author, category and status. */
    val primaryInfo: String get() = author.orEmpty()
    val secondaryInfo: String get() = category
    val extraInfo: String get() = status

    /** The search row's description: the book's intro. */
    val description: String get() = intro.orEmpty()
    val chapterReward: Int? get() = rewardCoinsPerChapter
    val minuteReward: Int? get() = rewardCoinsPerMinute
}
