/*
 * Draws a centered "loading more" footer row for a lazy list: a small spinner, a gap, then a
 * secondary-colored label.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The composable is a LazyItemScope extension, so it can only be called inside a lazy list item
 * block.
 */
private object LoadingMoreItemContent {
    @Composable
    fun LazyItemScope.Content() {
        // Full width with 18dp vertical padding sets the footer's height, and both children are
        // centered horizontally and vertically.
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator(modifier = Modifier.size(18.dp), color = NovelPrimary, strokeWidth = 2.dp)
            Spacer(modifier = Modifier.width(8.dp))
            Text("正在加载更多", color = NovelTextSecondary, fontSize = 13.sp)
        }
    }
}
