package com.app.feature.novel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One row of the account hint: an icon, a title and its value below. */
@Composable
fun mineRow(icon: ImageVector, title: String, value: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = Color(0xFFFF9C2A), modifier = Modifier.size(22.dp))
        Spacer(Modifier.width(12.dp))
        Column {
            Text(title, color = Color(0xFF222222), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Text(value, color = NovelColors.textSecondary, fontSize = 12.sp)
        }
    }
}

/**
 * A keyword picked on the search page: the trimmed text becomes the query, the suggestion panel
 * closes, and the search runs ([onSearch]) and is saved ([onSubmit]). Blank text does nothing.
 */
fun submitTrimmedText(
    onSearch: (String) -> Unit,
    onSubmit: (String) -> Unit,
    query: MutableState<String>,
    searchVisible: MutableState<Boolean>,
    text: String,
) {
    val keyword = text.trim()
    if (keyword.isEmpty()) return
    query.value = keyword
    searchVisible.value = false
    onSearch(keyword)
    onSubmit(keyword)
}
