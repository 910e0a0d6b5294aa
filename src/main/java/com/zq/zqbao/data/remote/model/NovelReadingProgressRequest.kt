package com.zq.zqbao.data.remote.model

/** Body of POST app/novel/reading-progress. */
data class NovelReadingProgressRequest(
    val bookId: Long,
    val chapterId: Long,
    val chapterNo: Int,
    val paragraphIndex: Int,
    val readMinutesDelta: Int,
    val readTimeMs: Int,
    val progressPercent: Float,
    val deviceId: String,
    val deviceName: String?,
)
