/*
 * Lays out the book cover while a book opens. It sizes a target panel from the available space,
 * interpolates cover size, corner radius and lift by progress, and stacks the cover over a
 * paper-colored backing.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

class BookOpeningOverlayContent(
    private val progress: Float,
    private val offsetX: Float,
    private val scale: Float,
    private val alpha: Float,
    private val book: BookItem
) {
    @Composable
    fun BoxWithConstraintsScope.Content() {
        // For example, a maxWidth of 360dp gives 332dp, and anything wider than 420dp is capped at
        // 372dp.
        val targetWidth: Dp = if (maxWidth > 420.dp) 372.dp else maxWidth - 28.dp
        var targetHeight: Dp = if (maxHeight > 760.dp) maxHeight - 154.dp else maxHeight * 0.74f
        // Tall screens lose 154dp, and shorter ones keep 74%. A maxHeight of 900dp gives 746dp,
        // which is cut to 680dp. A maxHeight of 500dp gives 370dp, which is under 410dp, so it
        // becomes 76% of 500dp, which is 380dp, not 410dp.
        if (targetHeight > 680.dp) {
            targetHeight = 680.dp
        } else if (targetHeight < 410.dp) {
            targetHeight = maxHeight * 0.76f
        }
        val startWidth: Dp = 108.dp
        val coverWidth = interpolateDp(startWidth, targetWidth, progress)
        val coverHeight = interpolateDp(146.dp, targetHeight, progress)
        val cornerRadius = interpolateDp(8.dp, 18.dp, progress)
        val lift = interpolateDp(32.dp, 0.dp, progress)
        val modifier = Modifier
            .offset(y = -lift)
            .width(coverWidth)
            .height(coverHeight)
        Box(modifier) {
            // The backing shifts sideways with the cover but never scales or fades, so it stays in
            // place behind a shrunken or translucent cover.
            Box(
                Modifier
                    .matchParentSize()
                    .graphicsLayer { translationX = offsetX }
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(PageTheme.Paper.backgroundColor)
            )
            val coverModifier = Modifier
                .matchParentSize()
                .zIndex(1.0f)
                .graphicsLayer {
                    translationX = offsetX
                    scaleX = scale
                    scaleY = scale
                    // This is qualified because the layer scope has its own alpha property, which
                    // would otherwise shadow the field.
                    this.alpha = this@BookOpeningOverlayContent.alpha
                }
            Box(coverModifier) {
                OpeningBookCover(book, coverWidth, coverHeight, cornerRadius)
            }
        }
    }
}
