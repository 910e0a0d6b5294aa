/*
 * Bold grey exit-reading label, a RowScope extension so callers can only place it inside a Row.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun RowScope.ExitReadLabel() {
    Text("退出阅读", color = Color(0xFF7D7D7D), fontWeight = FontWeight.Bold)
}
