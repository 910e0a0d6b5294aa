/*
 * Draws a small grey rounded bar, a fixed 34 by 5 dp pill with spacing above and below, taking no
 * parameters or state.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.dp

object PillIndicatorContent {
    @Composable
    fun PillIndicator() {
        // Padding comes first so it acts as outer spacing; clip precedes background so the fill
        // takes the CircleShape, which on a 5 dp height gives fully rounded ends.
        Box(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 8.dp)
                .width(34.dp)
                .height(5.dp)
                .clip(CircleShape)
                .background(Color(0xFFE0E0E0))
        )
    }
}
