/*
 * Works as a no-argument callback that closes the banner: it hides the banner, stores the chapter
 * current at that moment in closedChapterState, clears the loading flag and logs the book id with
 * that chapter.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class BannerCloseAction(
    private val book: BookItem,
    private val chapterState: State<Int>,
    private val bannerVisibleState: MutableState<Boolean>,
    private val closedChapterState: MutableIntState,
    private val bannerLoadingState: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // The chapter is read once, before any state changes, so the stored and logged
                // values are always the same number.
                val chapter = chapterState.value
                bannerVisibleState.value = false
                closedChapterState.intValue = chapter
                bannerLoadingState.value = false
                logDebug("\u9605\u8bfb\u9875Banner SDK\u81ea\u5e26\u5173\u95ed: bookId=${book.id}, closedChapter=$chapter")
            }
            else -> {
                val chapter = chapterState.value
                bannerVisibleState.value = false
                closedChapterState.intValue = chapter
                bannerLoadingState.value = false
                logDebug("\u9605\u8bfb\u9875Banner SDK\u81ea\u5e26\u5173\u95ed: bookId=${book.id}, closedChapter=$chapter")
            }
        }
    }
}
