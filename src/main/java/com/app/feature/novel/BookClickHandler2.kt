/*
 * Handles a click on a book in a menu by choosing its source from kind and passing the selection
 * state, callback and book to NovelScreenComponents.trackBookMenuClick.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState

class BookClickHandler2(
    val selectedBookState: MutableState<BookItem?>,
    val onClick: (String, String) -> Unit,
    val kind: Int
) : Function1<BookItem, Unit> {
    override fun invoke(book: BookItem) {
        // Kinds 0 and 1 mean Shelf; every other value, including negatives, means History.
        val source = if (kind == 0 || kind == 1) {
            BookshelfSource.Bookshelf
        } else {
            BookshelfSource.History
        }
        NovelScreenComponents.trackBookMenuClick(
            selectedBookState = selectedBookState,
            onClick = onClick,
            book = book,
            source = source
        )
    }
}
