/*
 * Draws the "today's lead read" panel inside a caller's Column, from top to bottom. First comes a
 * section title that opens the hot list. Next is an optional featured-book card, then up to three
 * numbered books from the list. Last is a fixed row of three action buttons. Every tap is passed
 * to a constructor callback; the panel keeps no state of its own. A book tap calls onBookClick
 * with that book, and the title and action buttons call their own no-argument callbacks.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class PhoenixLeadPanelContent(
    private val onHotListClick: () -> Unit,
    private val featuredBook: BookItem?,
    private val onBookClick: (BookItem) -> Unit,
    private val books: List<BookItem>,
    private val onNewBooksClick: () -> Unit,
    private val onFinishedBooksClick: () -> Unit,
    private val onCategoryClick: () -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        // The title row is drawn every time, even when there is no featured book and the book list
        // is empty.
        PhoenixSectionTitle("今日领读", "从线上热读书库精选", "热榜", onHotListClick)
        Spacer(Modifier.height(12.dp))
        // featuredBook is read once into a local, so the card and its click lambda both use the
        // same non-null book.
        val featured = featuredBook
        if (featured != null) {
            // The lambda captures this one book, so tapping anywhere on the card reports it to
            // onBookClick.
            val onFeaturedClick: () -> Unit = { onBookClick(featured) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .background(NovelColors.PANEL)
                    .clickable(onClick = onFeaturedClick)
                    .padding(11.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BookCover(featured, w = 78.dp, h = 104.dp, corner = 4.dp)
                Spacer(Modifier.width(12.dp))
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    Text(
                        text = com.bumptech.glide.d_2.l(featured.title),
                        color = NovelColors.TEXT,
                        fontSize = 19.sp,
                        lineHeight = 23.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The meta line joins author, category and the extra info. Blank parts are
                    // dropped and repeated parts appear once. For example, author "A", category
                    // "A" and extra "" give just "A".
                    val featuredInfo =
                        listOf(
                            featured.author,
                            featured.category,
                            bookExtraInfo(featured),
                        ).filter { it.isNotBlank() }
                            .distinct()
                            .joinToString(" | ")
                    // When all three parts are blank, the spacer and the text are both skipped, so
                    // no empty gap is left under the title.
                    if (featuredInfo.isNotBlank()) {
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = featuredInfo,
                            color = NovelColors.ACCENT,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    // The intro is shown only when it is not blank and is cut to two lines. A
                    // blank intro adds no spacer.
                    val intro = featured.intro
                    if (intro.isNotBlank()) {
                        Spacer(Modifier.height(7.dp))
                        Text(
                            text = intro,
                            color = NovelColors.SUB_TEXT,
                            fontSize = 13.sp,
                            lineHeight = 18.sp,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }

        // Duplicates are removed by id before take(3), so a repeated book cannot use up a slot.
        // Ids [1, 1, 2, 3] give three books: 1, 2 and 3. The featured book is not filtered out, so
        // it can also appear here.
        val shelfBooks = books
            .distinctBy { it.id }
            .take(3)
        if (shelfBooks.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // index + 1 numbers the rows 1, 2 and 3 in list order.
                shelfBooks.forEachIndexed { index, book ->
                    val onRankClick: () -> Unit = { onBookClick(book) }
                    rankLine(
                        number = index + 1,
                        book = book,
                        compact = false,
                        onClick = onRankClick,
                    )
                }
            }
        }

        Spacer(Modifier.height(12.dp))
        // The action row is always drawn. Each weight(1f) gives the three buttons equal shares of
        // the width, less the 8.dp gaps.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            PhoenixLeadAction("新书", NovelComposableCache.newBookIcon, onNewBooksClick, Modifier.weight(1f))
            PhoenixLeadAction("完结", NovelComposableCache.finishedIcon, onFinishedBooksClick, Modifier.weight(1f))
            PhoenixLeadAction("分类", NovelComposableCache.categoryIcon, onCategoryClick, Modifier.weight(1f))
        }
    }
}
