/*
 * Saves reading progress for non-VIP readers when enabled, then records the chapter in today's
 * per-book set and bumps the daily count the first time that chapter appears.
 */
package com.app.feature.novel

private fun TodayChapterCountContinuation(
    enabled: Boolean,
    isVip: Boolean,
    viewModel: NovelViewModel,
    book: BookItem,
    chapterId: Int,
    firstRead: Boolean,
    readCount: Int
) {
    if (!enabled || isVip) return
    // A first read saves 0 instead of readCount.
    viewModel.saveReadProgress(chapterId, if (firstRead) 0 else readCount, book.id)
    val readBookId = book.id
    if (!readBookId.isBlank() && chapterId >= 0) {
        val chapterKey = readBookId
        val readChapterIds = viewModel.todayReadChapters(chapterKey)
        if (chapterId !in readChapterIds) {
            val updatedChapterIds = readChapterIds + chapterId
            // Ids are stored sorted and pipe-joined under a key built from today's key and the
            // book id, so [3, 1] is saved as "1|3".
            viewModel.prefs.edit()
                .putString("reader_today_chapters:${NovelViewModel.todayKey()}:$chapterKey", updatedChapterIds.sorted().joinToString("|"))
                .apply()
            viewModel.todayReadChapterCount.value = viewModel.todayReadChapterCount.value + 1L
        }
    }
}
