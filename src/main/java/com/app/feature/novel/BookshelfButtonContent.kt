/*
 * Fills a row with an 18dp icon, a 6dp gap and a bold label, all chosen by inShelf: the
 * added-bookmark icon and in-shelf label when true, the add icon and add label otherwise.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.BookmarkAdded
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.BookshelfButtonContent(inShelf: Boolean) {
    Icon(
        if (inShelf) Icons.Outlined.BookmarkAdded else Icons.Outlined.Add,
        null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(Modifier.width(6.dp))
    Text(if (inShelf) "已在书架" else "加入书架", fontWeight = FontWeight.Bold)
}
