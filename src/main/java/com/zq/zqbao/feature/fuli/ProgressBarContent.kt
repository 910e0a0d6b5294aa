/*
 * Draws a fixed-size progress bar: a rounded track fuliDp(72) wide and fuliDp(8) tall, with an
 * inner fill whose width is the given fraction of the track.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

class ProgressBarContent(private val fraction: Float) {
    @Composable
    fun Content() {
        // Clip comes before background, so the track color is painted only inside the rounded
        // shape.
        Box(
            modifier = Modifier
                .width(fuliDp(72))
                .height(fuliDp(8))
                .clip(RoundedCornerShape(fuliDp(4)))
                .background(Color(0xFFE8D9CC)),
            contentAlignment = Alignment.TopStart
        ) {
            // fillMaxWidth scales against the track's width, so a fraction of 0.5 fills half of it
            // and 0 shows only the track; the fill uses the same corner radius, so its end stays
            // rounded.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction)
                    .height(fuliDp(8))
                    .clip(RoundedCornerShape(fuliDp(4)))
                    .background(Color(0xFFFF8E28))
            )
        }
    }
}
