/*
 * Draws a fixed-width label bubble above a full-width slider inside a box with constraints,
 * sliding the bubble horizontally with the slider's fraction. Only the slider takes input and
 * reports through the given callbacks; the bubble just shows the label. The enabled flag changes
 * the bubble's background alpha and text color, and is passed on to the slider.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 气泡式滑块内容：气泡标签随进度水平偏移，滑块贴底显示
 */
internal class ReaderBubbleSliderContent(
    private val fraction: Float,
    private val enabled: Boolean,
    private val activeColor: Color,
    private val inactiveColor: Color,
    private val label: String,
    private val onValueChange: (Float) -> Unit,
    private val onValueChangeFinished: () -> Unit,
    private val sliderColors: SliderColors
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val bubbleWidth = 52.dp
        val maxSliderWidth = scope.maxWidth
        // Multiplying by width minus bubble keeps the bubble inside the box: maxWidth 300.dp at
        // fraction 0.5 gives (300 - 52) * 0.5 = 124.dp, and at fraction 1 the bubble's right edge
        // meets the box's right edge.
        val offsetX = (maxSliderWidth - bubbleWidth) * fraction

        // Background keeps the active color at low alpha in both states; only the text switches to
        // a faded inactive color when disabled.
        Text(
            text = label,
            modifier = Modifier
                .offset(x = offsetX, y = 0.dp)
                .width(bubbleWidth)
                .clip(RoundedCornerShape(12.dp))
                .background(color = activeColor.copy(alpha = if (enabled) 0.15f else 0.1f))
                .padding(vertical = 4.dp),
            color = if (enabled) activeColor else inactiveColor.copy(alpha = 0.55f),
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // Value is the same fraction that positions the bubble, and the slider's default 0 to 1
        // range matches that offset math, so thumb and bubble move together.
        Slider(
            value = fraction,
            onValueChange = onValueChange,
            modifier = with(scope) { Modifier.align(Alignment.BottomCenter) }
                .fillMaxWidth()
                .height(36.dp),
            enabled = enabled,
            onValueChangeFinished = onValueChangeFinished,
            colors = sliderColors
        )
    }
}
