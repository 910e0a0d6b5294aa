/*
 * Handles a tap on a book. It stores the category name when a category is given, reports a click
 * event, then passes the book, the Tabs entry and the five shared state holders to
 * updateDetailStates.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState

class BookClickHandler(
    private val host: NovelViewModel,
    private val page: NovelPage,
    private val selectedBookName: MutableState<String?>,
    private val sheetState: MutableState<Any?>,
    private val pageState: MutableState<Any?>,
    private val overlayState: MutableState<Any?>,
    private val tabState: MutableState<Any?>,
    private val navState: MutableState<Any?>
) : (BookItem, AnswerCoinRewardEffectUpdater?) -> Unit {
    override fun invoke(book: BookItem, category: AnswerCoinRewardEffectUpdater?) {
        if (category != null) {
            val name = category.name
            selectedBookName.value = name
        }
        // A null category leaves selectedBookName untouched, and the event is tagged with the
        // page's own label instead.
        val label = if (category != null) category.label else page.label
        host.reportEvent("点击书籍", label, book = book)
        val entry = NovelTab.Tabs
        updateDetailStates(sheetState, pageState, overlayState, tabState, navState, book, entry)
    }
}
