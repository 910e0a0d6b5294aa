/*
 * Row content for the read button: a small spinner and an 8dp gap while loading, then a bold
 * label.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.ReadButtonContent(isLoading: Boolean, hasProgress: Boolean) {
    if (isLoading) {
        CircularProgressIndicator(
            Modifier.size(18.dp),
            color = Color(0xFF3F3829),
            strokeWidth = 2.dp
        )
        Spacer(Modifier.width(8.dp))
    }
    // Loading wins over progress, so the loading label shows even when hasProgress is true;
    // otherwise hasProgress picks between the continue and start labels.
    Text(
        when {
            isLoading -> "加载目录"
            hasProgress -> "继续阅读"
            else -> "开始阅读"
        },
        fontWeight = FontWeight.Bold
    )
}
