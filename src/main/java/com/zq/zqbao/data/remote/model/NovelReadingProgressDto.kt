package com.zq.zqbao.data.remote.model

/** Where a book was last read (app/novel/reading-progress/{bookId}, and inside book entries). */
data class NovelReadingProgressDto(
    val chapterId: Long? = null,
    val chapterNo: Int? = null,
    val chapterTitle: String? = null,
)
