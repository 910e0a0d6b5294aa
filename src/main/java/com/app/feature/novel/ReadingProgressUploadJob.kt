/*
 * Works out an overall book percentage and a timestamp, then saves them through the repository
 * with the raw chapter progress and the device name. runCatching catches any exception thrown
 * inside, including from the repository.
 */
package com.app.feature.novel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

/**
 * 把阅读进度保存到后端；整体进度按章节序号与章内进度(0..99)折算为 0..100
 */
internal suspend fun ReadingProgressUploadJob(
    viewModel: NovelViewModel,
    bookId: Long,
    chapterId: Long,
    section: Int,
    progressPercent: Int,
    chapterIndex: Int,
    entry: BookItem,
) {
    runCatching {
        val repository = viewModel.repository
        val chapterCount = entry.chapters.size
        // No chapters gives 0. Example: chapterIndex 2 of 10 with progressPercent 50 gives base
        // 0.2 and inner 0.5, so (0.2 + 0.05) * 100 = 25.
        val overallProgressPercent = if (chapterCount <= 0) {
            0f
        } else {
            val base = (chapterIndex.coerceAtLeast(0).toFloat() / chapterCount.toFloat())
            // Capping at 99 keeps a chapter's share below its full step.
            val inner = progressPercent.coerceAtLeast(0).coerceAtMost(99).toFloat() / 100f
            (base + inner / chapterCount.toFloat()).let { it * 100f }.coerceIn(0f, 100f)
        }
        val progressDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        repository.saveReadingProgress(
            bookId,
            chapterId,
            section,
            progressPercent,
            overallProgressPercent,
            progressDate,
            viewModel.session.deviceName().orEmpty(),
        )
    }.onFailure {
        if (it is CancellationException) throw it
        Log.w("ReadingProgressUploadJob", "远程保存小说阅读进度失败，本地已保存: ${it.message}", it)
    }
}
