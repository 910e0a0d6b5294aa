/*
 * Renders each keyword as a pill-shaped, clickable chip inside a flow row. Each chip is tinted
 * with an accent color picked from its index, and clicking a chip passes its keyword back
 * unchanged.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun FlowRowScope.SearchKeywordChips(
    keywords: List<String>,
    accentBlue: Color,
    onKeywordClick: (String) -> Unit
) {
    keywords.forEachIndexed { idx, keyword ->
        val color = when {
            idx % 3 == 0 -> accentBlue
            idx % 6 == 0 -> AccentPrimary
            idx % 6 == 1 -> AccentSecondary
            idx % 6 == 2 -> AccentTertiary
            idx % 6 == 3 -> AccentQuaternary
            idx % 6 == 4 -> AccentQuinary
            else -> Color(0xFF7C6BFF)
        }

        // The accent only tints the fill at 8% and the border at 15% opacity; the text stays one
        // dark color and is cut to a single line with an ellipsis.
        Text(
            text = keyword,
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(color.copy(alpha = 0.08f))
                .border(1.dp, color.copy(alpha = 0.15f), RoundedCornerShape(999.dp))
                .clickable { onKeywordClick(keyword) }
                .padding(horizontal = 13.dp, vertical = 8.dp),
            color = Color(0xFF384253),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
