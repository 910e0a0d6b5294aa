/*
 * Shows a tinted delete icon that clears a string history list held in caller-owned state.
 */
package com.app.feature.novel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ClearHistoryIcon(
    history: List<String>,
    historyState: MutableState<List<String>>
) {
    androidx.compose.material3.Icon(
        imageVector = Icons.Outlined.Delete,
        contentDescription = "清空历史",
        modifier = Modifier
            .size(24.dp)
            .clickable(
                enabled = history.isNotEmpty()
            ) {
                // Assigning a new empty list changes the state value, so composables reading
                // historyState recompose.
                historyState.value = emptyList()
            },
        tint = NovelColors.background.copy(alpha = 0.62f)
    )
}
