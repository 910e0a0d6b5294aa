/*
 * Shows the related hot ranking block in the same layout as the online section, but with its own
 * title and colour and 10dp top padding above the title.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RelatedHotSection(
    books: List<SearchRankingBook>,
    otherBooks: List<SearchRankingBook>,
    onBookClick: (SearchRankingBook) -> Unit
) {
    showDetailMetric(
        "相关热榜",
        Modifier.padding(top = 10.dp),
        NovelColors.relatedHotColor
    )
    SearchRankingCarousel(
        books,
        otherBooks,
        onBookClick,
        Modifier.padding(top = 2.dp)
    )
}
