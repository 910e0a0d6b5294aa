/*
 * Draws a 48 dp square tap target with a 34 dp back arrow centred inside it. Pressing it shows no
 * ripple or other indication. Callers supply the click handler and may pass a colour to tint the
 * arrow.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zq.zqbao.R

@Composable
fun FuliLotteryBackButton(
    modifier: Modifier = Modifier,
    color: Color? = null,
    onClick: () -> Unit
) {
    // Remembered so the clickable keeps the same interaction source across recompositions.
    val backInteractionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier
            .size(48.dp)
            .clickable(
                interactionSource = backInteractionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The drawable is stretched to fill the 34 dp square. A null color applies no filter, so
        // the drawable keeps its own colours.
        Image(
            painter = painterResource(R.drawable.fuli_lottery_back_arrow),
            contentDescription = "返回",
            modifier = Modifier.size(34.dp),
            contentScale = ContentScale.FillBounds,
            colorFilter = color?.let { ColorFilter.tint(it) }
        )
    }
}
