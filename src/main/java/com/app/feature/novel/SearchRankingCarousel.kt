package com.app.feature.novel

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A book of the search page's hot rankings. */
typealias SearchRankingBook = BookItem

/**
 * The search page's hot rankings: [books] and then [otherBooks] as two ranked columns side by side,
 * scrolled sideways; each list is ranked from 1.
 */
@Composable
fun SearchRankingCarousel(
    books: List<SearchRankingBook>,
    otherBooks: List<SearchRankingBook>,
    onBookClick: (SearchRankingBook) -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        listOf(books, otherBooks).filter { it.isNotEmpty() }.forEach { list ->
            Column(Modifier.width(280.dp)) {
                list.forEachIndexed { index, book ->
                    SearchRankBookRow(book.rank ?: (index + 1), book, Color(0xFFFF8A00), onBookClick)
                }
            }
        }
    }
}
