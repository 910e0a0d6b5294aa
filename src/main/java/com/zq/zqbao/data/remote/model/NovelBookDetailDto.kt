package com.zq.zqbao.data.remote.model

/**
 * A book as every novel endpoint returns it (detail, lists, shelf, history). Fields that servers
 * send under two names (bookId/id, authorName/author, coinsPerChapter/rewardCoinsPerChapter ...)
 * are both kept; the repository picks the first present.
 */
data class NovelBookDetailDto(
    val bookId: Long? = null,
    val id: Long? = null,
    val title: String? = null,
    val authorName: String? = null,
    val author: String? = null,
    val categoryName: String? = null,
    val audience: String? = null,
    val serialStatus: String? = null,
    val serialStatusText: String? = null,
    val displayScore: String? = null,
    val score: String? = null,
    val rewardCoinsPerChapter: Int? = null,
    val coinsPerChapter: Int? = null,
    val rewardCoinsPerMinute: Int? = null,
    val coinsPerMinute: Int? = null,
    val rewardMode: String? = null,
    val rewardRule: String? = null,
    val latestChapter: NovelChapterMetaDto? = null,
    val chapterId: Long? = null,
    val chapterNo: Int? = null,
    val chapterTitle: String? = null,
    val chapterCount: Int? = null,
    val readingProgress: NovelReadingProgressDto? = null,
    val displayReadCount: String? = null,
    val readCountText: String? = null,
    val readCount: Long? = null,
    val historyReadCount: Int? = null,
    val wordCount: Long? = null,
    val intro: String? = null,
    val rank: Int? = null,
    val shortLabel: String? = null,
    val coverUrl: String? = null,
    val isInBookshelf: Boolean? = null,
    val bookshelfId: Long? = null,
    val lastReadAt: String? = null,
)
