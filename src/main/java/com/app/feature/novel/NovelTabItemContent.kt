/*
 * Draws one row of a bookshelf tab grid. sections holds rows already split into (index, section)
 * pairs, and the lazy-list index picks the row. Each entry becomes an equal-width, single-line,
 * clickable title, highlighted when its index matches ctaAccent. A click reports that index
 * through onOptionSelected. Spacers pad a short row so its cells line up with full rows.
 */
package com.app.feature.novel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * labeled switches the spacing, padding and font size together. columns is the intended number of
 * cells per row.
 */
class NovelTabItemContent(
    val sections: List<List<Pair<Int, BookshelfTabSection>>>,
    val labeled: Boolean,
    val columns: Int,
    val ctaAccent: Int,
    val onOptionSelected: (Int) -> Unit
) {
    @Composable
    operator fun invoke(items: LazyItemScope, index: Int) {
        // index must be a valid row of sections, or this throws IndexOutOfBoundsException.
        val rowItems = sections[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy((if (labeled) 18 else 0).dp),
            verticalAlignment = Alignment.Top
        ) {
            rowItems.forEach { item ->
                val chapterIndex = item.first
                val chapter = item.second
                // The highlight compares the pair's own index, not the cell's position in the row.
                val selected = chapterIndex == ctaAccent
                Text(
                    chapterTitle(chapterIndex, chapter),
                    modifier = Modifier.weight(1f).clickable { onOptionSelected(chapterIndex) }
                        .padding(vertical = (if (labeled) 9 else 12).dp),
                    color = if (selected) Color(0xFFFF9C2A) else Color(0xFF7F775F),
                    fontSize = if (labeled) {
                        14
                    } else {
                        15
                    }.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // Fill the rest of a short row so every cell keeps the same width
            repeat(columns - rowItems.size) {
                Spacer(Modifier.weight(1f))
            }
        }
    }

}
