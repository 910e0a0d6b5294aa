/*
 * Renders one bookshelf group as a history grid. It passes the group's books, the current select
 * mode and selection, and four remembered action objects to HistoryGridSection.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class NovelBookshelfItemContent(
    private val shelf: BookshelfGroup,
    private val colorValue: Long,
    private val onBookClick: (BookItem) -> Unit,
    private val selectedIds: MutableState<Set<Any>>,
    private val onSelectChange: (Any?, Any?) -> Unit,
    private val bookSource: AnswerCoinRewardEffectUpdater,
    private val inSelectMode: MutableState<Boolean>,
    private val onDeleteRequest: (Any?, Any?) -> Unit,
    private val pendingDeleteBook: MutableState<BookItem?>
) {
    @Composable
    fun LazyItemScope.Content() {
        val bookList = shelf.books
        // Reading these state values during composition makes this item recompose whenever select
        // mode or the selection changes.
        val selecting = inSelectMode.value
        val selected = selectedIds.value
        // Each action is remembered against its listed keys. Recomposition reuses the same object
        // until one of those keys changes, so the grid receives stable callbacks.
        val toggleAction = remember(bookSource, selectedIds, onSelectChange) {
            SelectedTabToggle(bookSource, selectedIds, onSelectChange, 2)
        }
        val selectModeAction = remember(inSelectMode, selectedIds, onSelectChange, bookSource) {
            SelectModeBookAction(bookSource, inSelectMode, selectedIds, onSelectChange, 2)
        }
        val deleteAction = remember(onSelectChange) {
            PendingDeleteAction(pendingDeleteBook, onSelectChange, 2)
        }
        val clickAction = remember(onDeleteRequest) {
            BookClickDispatcher(onDeleteRequest, 5)
        }
        HistoryGridSection(bookList, colorValue, onBookClick, selecting, selected, toggleAction, selectModeAction, deleteAction, clickAction)
    }
}
