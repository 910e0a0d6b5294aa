/*
 * The novel screens' book pieces: covers (the cover image over the book's gradient, its title
 * while the image is missing), the opening cover of the reader's open animation and the ranking
 * rows with their rank badges.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage

/** The size between [start] and [stop] at [fraction] (0 gives start, 1 gives stop). */
fun interpolateDp(start: Dp, stop: Dp, fraction: Float): Dp = lerp(start, stop, fraction)

private fun coverBrush(book: BookItem): Brush {
    val colors = book.coverGradient
    return when {
        colors.size >= 2 -> Brush.verticalGradient(colors)
        colors.size == 1 -> Brush.verticalGradient(listOf(colors[0], colors[0]))
        else -> Brush.verticalGradient(listOf(Color(0xFF8FA8D8), Color(0xFF4E6BA8)))
    }
}

/** A book's cover of [w] x [h] with [corner] corners: the image over the gradient and title. */
@Composable
@JvmName("BookCover")
fun BookCover(book: BookItem, w: Dp, h: Dp, corner: Dp) {
    Box(
        modifier = Modifier.size(width = w, height = h).clip(RoundedCornerShape(corner)).background(coverBrush(book)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            book.title,
            modifier = Modifier.padding(4.dp),
            color = Color.White,
            fontSize = if (w < 70.dp) 10.sp else 13.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
        )
        if (book.coverUrl.isNotBlank()) {
            AsyncImage(book.coverUrl, book.title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}

/** The cover that grows into the first page when a book opens: cover, title and author. */
@Composable
@JvmName("OpeningBookCover")
fun OpeningBookCover(book: BookItem, width: Dp, height: Dp, corner: Dp) {
    Box(modifier = Modifier.size(width = width, height = height).clip(RoundedCornerShape(corner)).background(coverBrush(book))) {
        if (book.coverUrl.isNotBlank()) {
            AsyncImage(book.coverUrl, book.title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        Column(
            modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x99000000)))).padding(12.dp),
        ) {
            Text(book.title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            val author = book.author
            if (!author.isNullOrBlank()) {
                Spacer(Modifier.height(4.dp))
                Text(author, color = Color.White.copy(alpha = 0.8f), fontSize = 13.sp, maxLines = 1)
            }
        }
    }
}

/** A rank number: the top three on a filled [color] badge, the rest in grey. */
@Composable
@JvmName("SearchRankBadge")
fun SearchRankBadge(rank: Int, color: Color) {
    val top = rank in 1..3
    Box(
        modifier = Modifier.size(20.dp).clip(RoundedCornerShape(5.dp)).background(if (top) color else Color.Transparent),
        contentAlignment = Alignment.Center,
    ) {
        Text("$rank", color = if (top) Color.White else TextSecondary, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}

private fun bookInfoLine(book: BookItem): String =
    listOfNotNull(book.author, book.category, book.score?.let { "${it}分" }, book.popularity)
        .filter { it.isNotBlank() }.distinct().joinToString(" · ")

/** One row of a ranking card: badge, small cover, title and info; a tap gives the book. */
@Composable
@JvmName("SearchRankBookRow")
fun SearchRankBookRow(rank: Int, book: BookItem, color: Color, onClick: (BookItem) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick(book) }.padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SearchRankBadge(rank, color)
        Spacer(Modifier.width(10.dp))
        BookCover(book, 40.dp, 54.dp, 4.dp)
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(book.title, color = TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            val info = bookInfoLine(book)
            if (info.isNotBlank()) {
                Spacer(Modifier.height(3.dp))
                Text(info, color = TextSecondary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/** A large ranking row: badge, cover, title, info and intro. */
@Composable
@JvmName("RankingLargeRow")
fun RankingLargeRow(rank: Int, book: BookItem, color: Color, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SearchRankBadge(rank, color)
        Spacer(Modifier.width(10.dp))
        BookCover(book, 60.dp, 80.dp, 6.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(book.title, color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            val info = bookInfoLine(book)
            if (info.isNotBlank()) {
                Spacer(Modifier.height(4.dp))
                Text(info, color = color, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            val intro = book.intro
            if (!intro.isNullOrBlank()) {
                Spacer(Modifier.height(4.dp))
                Text(intro, color = TextSecondary, fontSize = 12.sp, lineHeight = 16.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
