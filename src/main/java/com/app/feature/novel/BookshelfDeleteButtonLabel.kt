/*
 * Draws the bookshelf edit bar's action label: the wording depends on whether the items are in the
 * bookshelf, and the text is bold in every case.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

class BookshelfDeleteButtonLabel(
    val inBookshelf: Boolean,
    val selectedCount: Int
)  {

    @Composable
    fun RowScope.Content() {
        // Only a count above zero picks the dark color, so zero or a negative count shows grey.
        Text(
            text = if (inBookshelf) "移出书架" else "删除",
            color = if (selectedCount > 0) Color(0xFF202020) else Color(0xFF999999),
            fontWeight = FontWeight.Bold
        )
    }
}

/** The edit bar's action label: [BookshelfDeleteButtonLabel] drawn in the button's row. */
@Composable
fun RowScope.BookshelfEditActionButtonLabel(inBookshelf: Boolean, selectedCount: Int) =
    BookshelfDeleteButtonLabel(inBookshelf, selectedCount).run { Content() }
