/*
 * Draws one book row in search results as a composable that is called like a function. A
 * full-width row with a white-to-accent horizontal gradient holds the cover on the left and a text
 * column on the right. The column shows the title, then an optional line that joins the info
 * fields, then an optional description. Tapping anywhere in the row calls onClick.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SearchBookRowContent(
    val onClick: () -> Unit,
    val book: BookItem
) {
    @Composable
    operator fun invoke() {
        // Background and clickable come before padding, so the gradient and the touch area both
        // include the 12dp inner padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(brush = Brush.horizontalGradient(colors = listOf(Color.White, NovelColors.accent.copy(alpha = 0.32f))))
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            NovelScreenComponents.BookCover(this@SearchBookRowContent.book, 56.dp, 74.dp, 7.dp)
            Spacer(Modifier.width(11.dp))
            // Weight 1 gives the column all the width left after the cover and spacer, so long
            // text is cut off with an ellipsis instead of pushing the row wider.
            Column(modifier = Modifier.weight(1.0f)) {
                // The title goes through com.bumptech.glide.d_2.l before it is shown, and it is
                // limited to two lines.
                Text(
                    text = com.bumptech.glide.d_2.l(this@SearchBookRowContent.book.title),
                    color = NovelColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // Blank fields are dropped and repeated values are removed before joining. For
                // example, "Fantasy", "Fantasy" and "" give "Fantasy". When all three are blank,
                // infoText is empty and both the line and its spacer are skipped.
                val infoParts = listOf(
                    this@SearchBookRowContent.book.primaryInfo,
                    this@SearchBookRowContent.book.secondaryInfo,
                    this@SearchBookRowContent.book.extraInfo
                ).filter { !it.isBlank() }
                val infoText = infoParts.distinct().joinToString(" · ")
                if (!infoText.isBlank()) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = infoText,
                        color = NovelColors.textSecondary,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                val description = this@SearchBookRowContent.book.description
                // The 5dp spacer sits inside this check, so an empty description leaves no gap
                // under the info line.
                if (!description.isBlank()) {
                    Spacer(Modifier.height(5.dp))
                    Text(
                        text = description,
                        color = NovelColors.textTertiary,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
    }
}
