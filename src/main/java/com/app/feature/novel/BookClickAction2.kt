/*
 * Handles a tapped book by first recording a tracking event through the view model, then passing
 * the five search and list states plus the book to updateDetailStates along with a tab. A kind of
 * 0 uses NovelTab.Search and one set of event labels; every other kind uses NovelTab.Ranking and a
 * second set.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState

class BookClickAction2(
    private val tracker: NovelViewModel,
    private val searchQueryState: MutableState<String>,
    private val searchResultsState: MutableState<List<BookItem>>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val pageState: MutableState<Int>,
    private val kind: Int,
) : (BookItem) -> Unit {

    override fun invoke(book: BookItem) {
        when (kind) {
            0 -> {
                tracker.trackEvent("\u70b9\u51fb\u641c\u7d22\u7ed3\u679c\u4e66\u7c4d", "\u5c0f\u8bf4\u641c\u7d22", book = book)
                updateDetailStates(searchQueryState, searchResultsState, loadingState, errorState, pageState, book, NovelTab.Search)
            }
            else -> {
                // Any non-zero kind lands here, so 1, 2 or -1 all behave the same.
                tracker.trackEvent("\u70b9\u51fb\u699c\u5355\u4e66\u7c4d", "\u5c0f\u8bf4\u699c\u5355", book = book)
                updateDetailStates(searchQueryState, searchResultsState, loadingState, errorState, pageState, book, NovelTab.Ranking)
            }
        }
    }
}
