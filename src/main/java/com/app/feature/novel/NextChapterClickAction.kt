/*
 * Handles a next-chapter tap in the reader. A tap is dropped while the panel is shown or work is
 * busy. Otherwise it clears the chapter, page and progress flags, then either hands off to
 * page-advance logic or moves to the next chapter. The mutable holders are passed by reference, so
 * the helpers it calls read and write the same state the screen observes. In click-counting mode,
 * every fifth tap shows an interstitial ad instead of advancing.
 */
package com.app.feature.novel

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class NextChapterClickAction(
    private val autoNext: Boolean,
    private val hasNextChapter: Boolean,
    private val isTapMode: Boolean,
    private val isCountingClicks: Boolean,
    val viewModel: NovelViewModel,
    val panelShown: MutableState<Boolean>,
    val isBusy: MutableState<Boolean>,
    val chapterState: MutableState<Boolean>,
    val pageState: MutableState<Boolean>,
    val progressState: MutableState<Boolean>,
    val pageCounter: MutableIntState,
    val isPaidChapter: Boolean,
    val isOffline: Boolean,
    val isSplitView: Boolean,
    val unlockedChapters: Set<*>,
    val bookId: Int,
    val chapterIndex: Int,
    val chapters: List<*>,
    val bookInfo: BookItem,
    val clickCount: MutableIntState,
    val readerSettings: MutableState<*>,
    val scrollIndex: MutableIntState,
    val fontSize: MutableIntState,
    val isNightMode: Boolean,
    val onDone: () -> Unit,
    val lastPosition: MutableState<*>,
    val retryCount: MutableIntState,
    val reviewMode: Boolean,
    val activity: Activity
) : () -> Unit {
    override fun invoke() {
        // Both guards must be false; a tap while the panel is up or busy is dropped without
        // resetting anything.
        if (!panelShown.value && !isBusy.value) {
            resetStates(chapterState, pageState, progressState)
            // The page counter returns to 1 on every accepted tap, even when the tap ends in the
            // last-chapter message.
            pageCounter.intValue = 1
            // With autoNext set, the decision is left to handlePageAdvance, which receives
            // hasNextChapter itself. So the last-chapter message below only applies when autoNext
            // is false.
            if (autoNext) {
                handlePageAdvance(
                    isPaidChapter,
                    autoNext,
                    isOffline,
                    isSplitView,
                    unlockedChapters,
                    bookId,
                    chapterIndex,
                    chapters,
                    viewModel,
                    bookInfo,
                    clickCount,
                    chapterState,
                    pageState,
                    progressState,
                    pageCounter,
                    readerSettings,
                    scrollIndex,
                    fontSize,
                    isNightMode,
                    onDone,
                    lastPosition,
                    hasNextChapter,
                    retryCount
                )
            } else if (hasNextChapter) {
                // Tap mode clears the click counter before advancing, so a streak counted in
                // counting mode does not carry over.
                if (isTapMode) {
                    clickCount.intValue = 0
                    advanceChapter(
                        autoNext,
                        viewModel,
                        bookInfo,
                        bookId,
                        isOffline,
                        chapters,
                        readerSettings,
                        scrollIndex,
                        fontSize,
                        chapterIndex,
                        isNightMode,
                        onDone,
                        lastPosition
                    )
                } else if (isCountingClicks) {
                    // Example: taps one to four raise the counter to 4, and each advances a
                    // chapter. The fifth tap reaches 5, resets the counter to 0 and takes the ad
                    // path instead.
                    clickCount.intValue += 1
                    if (clickCount.intValue >= 5) {
                        clickCount.intValue = 0
                        if (!panelShown.value) {
                            // Setting the flag first makes the guard at the top ignore further
                            // taps while it stays true.
                            panelShown.value = true
                            val str = "设置面板连续点击下一章触发插屏: bookId=$bookId, chapterIndex=${bookInfo.bookId}, clickCount=5, reviewMode=$reviewMode"
                            // The chapter is not advanced directly here. The same advance inputs
                            // plus panelShown go to ResetAndRefreshAction, passed as the last
                            // argument of showInterstitialAd.
                            viewModel.showInterstitialAd(
                                activity,
                                "setting_next_chapter",
                                30,
                                ResetAndRefreshAction(
                                    panelShown,
                                    autoNext,
                                    viewModel,
                                    bookInfo,
                                    bookId,
                                    isOffline,
                                    chapters,
                                    readerSettings,
                                    scrollIndex,
                                    fontSize,
                                    chapterIndex,
                                    isNightMode,
                                    onDone,
                                    lastPosition
                                )
                            )
                        }
                    } else {
                        advanceChapter(
                            autoNext,
                            viewModel,
                            bookInfo,
                            bookId,
                            isOffline,
                            chapters,
                            readerSettings,
                            scrollIndex,
                            fontSize,
                            chapterIndex,
                            isNightMode,
                            onDone,
                            lastPosition
                        )
                    }
                } else {
                    clickCount.intValue = 0
                    advanceChapter(
                        autoNext,
                        viewModel,
                        bookInfo,
                        bookId,
                        isOffline,
                        chapters,
                        readerSettings,
                        scrollIndex,
                        fontSize,
                        chapterIndex,
                        isNightMode,
                        onDone,
                        lastPosition
                    )
                }
            } else {
                // Reached only when autoNext is off and there is no next chapter; nothing else
                // changes beyond the earlier resets.
                viewModel.showMessage("已经是最后一章")
            }
        }
    }
}
