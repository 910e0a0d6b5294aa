/*
 * Renders the bookshelf edit bar: a select-all toggle, the selected count, and an action button
 * pushed to the far end. Both click handlers come from the caller, and the bar only derives its
 * labels and enabled states from the two counts.
 */
package com.app.feature.novel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun BookshelfEditActionBarContent(
    selectedCount: Int,
    totalCount: Int,
    onSelectAll: () -> Unit,
    onAction: () -> Unit,
    actionEnabled: Boolean
) {
    Row(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(horizontal = 22.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // This requires a non-empty shelf, so 0 of 0 shows "全选" rather than "取消全选".
        val allSelected = selectedCount == totalCount && totalCount > 0
        // The toggle is clickable only when totalCount > 0, and the same onSelectAll handler
        // serves both selecting and clearing.
        Text(
            text = if (allSelected) "取消全选" else "全选",
            fontSize = 16.sp,
            color = Color(0xFF333333),
            modifier = Modifier.clip(RoundedCornerShape(18.dp))
                .clickable(enabled = totalCount > 0, onClick = onSelectAll)
                .padding(horizontal = 10.dp, vertical = 8.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(text = "已选 $selectedCount", fontSize = 14.sp, color = NovelColors.textSecondary)
        // Weight 1f takes all the remaining row width, which pushes the button to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // Enabled state comes from selectedCount alone, while actionEnabled is passed only to the
        // label, so with 3 selected the button is clickable whatever actionEnabled holds.
        Button(
            onClick = onAction,
            enabled = selectedCount > 0,
            modifier = Modifier.height(44.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFFD65B),
                disabledContainerColor = Color(0xFFE7E7E7)
            )
        ) { BookshelfEditActionButtonLabel(actionEnabled, selectedCount) }
    }
}
