/*
 * Draws a full-width white row with a small spinner beside a fixed loading label, meant to be
 * placed as one item in a lazy list.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object LoadingRowItem {

    @Composable
    fun LazyItemScope.Content() {
        // The row's height comes from the 40dp vertical padding above and below its content.
        // Centred arrangement on both axes keeps the spinner and the label in the middle.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(vertical = 40.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                strokeWidth = 2.dp,
                color = NovelColors.disabled
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "正在加载榜单",
                color = NovelColors.error,
                fontSize = 14.sp
            )
        }
    }
}
