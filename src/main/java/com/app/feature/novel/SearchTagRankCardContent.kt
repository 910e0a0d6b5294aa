/*
 * Renders a ranking card with an accent-bar title and one numbered row per book, over a vertical
 * gradient that fades from tinted colors to white.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

@androidx.compose.runtime.Composable
private fun SearchTagRankCardContent(tags: List<BookItem>, onTagClick: (BookItem) -> Unit) {
    // The gradient runs from the strong tint at 0.8 alpha, to the light tint at 0.55, to opaque
    // white, with all content inside 14dp padding.
    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier
            .background(
                androidx.compose.ui.graphics.Brush.verticalGradient(
                    listOf(
                        NovelCardTintStrong.copy(alpha = 0.8f),
                        NovelCardTintLight.copy(alpha = 0.55f),
                        androidx.compose.ui.graphics.Color.White
                    )
                )
            )
            .padding(14.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start
    ) {
        homeModuleTitleWithBar("人气标签榜", NovelRankAccent)
        androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(12.dp))
        // Ranks start at 1, so the first book shows as 1, and an empty list shows only the title
        // and spacer.
        tags.forEachIndexed { index, book ->
            SearchRankBookRow(index + 1, book, NovelRankAccent, onTagClick)
        }
    }
}
