/*
 * Draws the bold label of the add-to-shelf button inside a Row, in a fixed color.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

class AddToShelfButtonLabel(private val added: Boolean) {
    @Composable
    fun RowScope.Label() {
        // The text depends only on added, which is fixed for each instance, so changing the label
        // needs a new object.
        Text(
            text = if (added) "已加入书架" else "加入书架",
            color = Color(4281148952L),
            fontWeight = FontWeight.Bold
        )
    }
}
