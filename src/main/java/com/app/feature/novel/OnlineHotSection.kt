/*
 * Shows the online hot ranking block: a coloured title with 8dp top padding above a carousel of
 * both book lists. Taps on books are forwarded to onBookClick.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun OnlineHotSection(
    books: List<SearchRankingBook>,
    otherBooks: List<SearchRankingBook>,
    onBookClick: (SearchRankingBook) -> Unit
) {
    showDetailMetric(
        "线上热榜",
        Modifier.padding(top = 8.dp),
        NovelColors.onlineHotColor
    )
    SearchRankingCarousel(
        books,
        otherBooks,
        onBookClick,
        Modifier.padding(top = 2.dp)
    )
}
