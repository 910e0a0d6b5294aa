/*
 * Turns hardware volume keys into reader page turns when the reader settings enable it. A key-down
 * on volume down logs an event and calls NovelScreenComponents.handlePageAdvance, and volume up
 * logs and calls handlePageBack. Both helpers receive the shared mutable states, which they read
 * and change. The handler returns true to consume a key and false to let it pass.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * The plain values, such as currentPage and the Boolean flags, are copied when the object is
 * built. The handler therefore acts on that snapshot and must be rebuilt to see new values, while
 * the MutableState fields always give their current contents.
 */
class KeyPageTurnHandler(
    val flowType: Int,
    val currentPage: Int,
    val appliedPagesState: MutableIntState,
    val isTurningPageState: MutableIntState,
    val lastConsumedVerticalPageState: MutableIntState,
    val lastConsumedHorizontalPageState: MutableIntState,
    val lastConsumedPageDragState: MutableIntState,
    val newLookState: MutableState<Boolean>,
    val selectedChapterIdState: MutableState<String>,
    val readerSelectedBookIdState: MutableState<Int>,
    val needAdvanceState: MutableState<Boolean>,
    val forceReloadBookIdState: MutableState<Int>,
    val book: BookItem,
    val viewModel: NovelViewModel,
    val settings: ReaderSettings,
    val chapterList: List<String>,
    val idSet: Set<String>,
    val reloadAction: () -> Unit,
    val sessionRequired: Boolean,
    val noMoreNextChapter: Boolean,
    val canTurnPageBySwipe: Boolean,
    val advanceFlag: Boolean,
    val advanceOption: Boolean,
    val advanceSetting: Boolean
) : Function1<KeyEvent, Boolean> {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val volumeKeyPageTurn = settings.volumeKeyPageTurn
        // With volume-key paging off, every event falls through to the final return false, so no
        // key is ever consumed.
        if (volumeKeyPageTurn) {
            // Key-up and other non-down events are never consumed, so one press turns at most one
            // page.
            if (keyEvent.type != KeyEventType.KeyDown) {
                return false
            }
            // While a session is required, every key-down is consumed, volume keys or not, and no
            // page is turned or logged.
            if (sessionRequired) {
                return true
            }
            val key = keyEvent.key
            if (key == Key.VolumeDown) {
                // The logged position is 0 once there is no next chapter; for example, currentPage
                // 7 with noMoreNextChapter logs 0. Otherwise it logs 7.
                viewModel.logReaderEvent(
                    message = "音量键下一页",
                    source = "小说阅读",
                    book = book,
                    flowType = flowType,
                    position = if (noMoreNextChapter) 0 else currentPage
                )
                // Arguments are passed by position, so their order must match the helper's
                // parameter list exactly.
                NovelScreenComponents.handlePageAdvance(
                    canTurnPageBySwipe,
                    sessionRequired,
                    noMoreNextChapter,
                    advanceFlag,
                    idSet,
                    flowType,
                    currentPage,
                    chapterList,
                    viewModel,
                    book,
                    appliedPagesState,
                    newLookState,
                    selectedChapterIdState,
                    readerSelectedBookIdState,
                    isTurningPageState,
                    needAdvanceState,
                    lastConsumedVerticalPageState,
                    lastConsumedHorizontalPageState,
                    advanceOption,
                    reloadAction,
                    forceReloadBookIdState,
                    advanceSetting,
                    lastConsumedPageDragState
                )
                return true
            }
            if (key == Key.VolumeUp) {
                viewModel.logReaderEvent(
                    message = "音量键上一页",
                    source = "小说阅读",
                    book = book,
                    flowType = flowType,
                    position = if (noMoreNextChapter) 0 else currentPage
                )
                // Going back passes fewer inputs than advancing: no chapter list, id set, reload
                // action, advance options or drag state.
                NovelScreenComponents.handlePageBack(
                    canTurnPageBySwipe,
                    sessionRequired,
                    noMoreNextChapter,
                    flowType,
                    currentPage,
                    viewModel,
                    book,
                    appliedPagesState,
                    newLookState,
                    selectedChapterIdState,
                    readerSelectedBookIdState,
                    isTurningPageState,
                    needAdvanceState,
                    lastConsumedVerticalPageState,
                    lastConsumedHorizontalPageState
                )
                return true
            }
        }
        // Reached for any other key while the setting is on, and whenever the setting is off.
        return false
    }
}
