/*
 * A (Float) -> Unit handler that turns a slider fraction into a chapter index. If that chapter is
 * not yet in bookItem.chapters, it only records loadingPage and shows a toast. Otherwise it logs
 * the seek, writes the shared Compose states for direction, seeking, target page and offset, and
 * then asks the view model to load the chapter.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class ProgressSeekHandler(
    private val bookItem: BookItem,
    private val reporter: NovelViewModel,
    private val initialPage: Int,
    private val pageCount: Int,
    private val scrollDirection: MutableIntState,
    private val isSeeking: MutableState<Boolean>,
    private val targetPage: MutableIntState,
    private val seekOffset: MutableIntState,
    private val loadingPage: MutableIntState,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // Map the 0..1 slider fraction to a chapter index within [0, pageCount - 1].
        val fraction = value.coerceIn(0f, 1f)
        // Clamping to at least 1 keeps the last index at 0 rather than -1 when pageCount is 0.
        val count = pageCount.coerceAtLeast(1)
        // With pageCount 10, a value of 0.55 gives (5.5).toInt() = 5, while 0.9995 snaps straight
        // to index 9. Fractions at or just under 1 therefore land on the last chapter.
        val safeProgress = if (fraction >= 0.999f) {
            (count - 1).coerceAtLeast(0)
        } else {
            (fraction * count).toInt().coerceIn(0, (count - 1).coerceAtLeast(0))
        }
        // Here the index is within pageCount but past the chapters already present. In that case
        // only loadingPage changes, and no event, state reset or load happens.
        if (!bookItem.chapters.indices.contains(safeProgress)) {
            loadingPage.intValue = safeProgress
            reporter.showToast("正在加载第${safeProgress + 1}章")
            return
        }

        reporter.trackEvent(
            eventName = "拖动阅读进度",
            eventType = "小说阅读",
            bookItem = bookItem,
            chapterIndex = safeProgress,
            params = mapOf(
                "progress" to "${(value.coerceIn(0f, 1f) * 100).toInt()}%",
            ),
        )
        // Direction is measured against initialPage, not the current page. Seeking to the same
        // index counts as backward (-1).
        scrollDirection.intValue = if (safeProgress > initialPage) 1 else -1
        isSeeking.value = false
        targetPage.intValue = safeProgress
        seekOffset.intValue = 0
        // The seek states are written before the load is requested, so observers already see the
        // new target page when loading starts.
        reporter.loadChapter(safeProgress, bookItem.bookId)
    }
}
