/*
 * Draws a reward entry inside a BoxWithConstraints: a progress ring on a full-size canvas, an
 * image laid over it with offsets applied in a graphics layer, and an orange button box with a
 * white label pinned to the bottom centre. All button dimensions scale from maxWidth.
 */
package com.app.feature.novel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.BoxWithConstraintsScope

@Composable
fun BoxWithConstraintsScope.RedBagEntryButton(
    ringColor: Color,
    ringWidth: Float,
    offsetX: Float,
    offsetY: Float
) {
    // At a maxWidth of 50dp, the box is 56dp wide and 21dp high, and it is pushed down 9.5dp from
    // the bottom-centre alignment.
    val size = maxWidth * 1.12f
    val buttonHeight = maxWidth * 0.42f
    val buttonOffsetY = maxWidth * 0.19f

    // The remember keys are ringColor and ringWidth, so the drawer is rebuilt when either
    // changes.
    val drawer = remember(ringColor, ringWidth) { ProgressRingDrawer(ringColor, ringWidth) }
    // The canvas is emitted first, so the image and the button box draw over the ring.
    Canvas(modifier = Modifier.fillMaxSize(), onDraw = drawer)

    // Remembered per offset pair, so the layer block is replaced only when offsetX or offsetY
    // changes.
    val layerBlock = remember(offsetX, offsetY) { GraphicsLambda(offsetX, offsetY, 2) }
    Image(
        painter = painterResource(2131231122),
        contentDescription = "立即领取",
        modifier = Modifier
            .graphicsLayer(layerBlock)
            .fillMaxSize()
            .padding(2.dp)
    )

    val boxModifier = Modifier
            .align(Alignment.BottomCenter)
            .offset(y = buttonOffsetY)
            .width(size)
            .height(buttonHeight).clip(RoundedCornerShape(100.dp)).background(Color(0xFFFF6707))
            .border(1.dp, Color(0xFFFF9A4A), RoundedCornerShape(100.dp))

    Box(modifier = boxModifier, contentAlignment = Alignment.Center) {
        Text(
            text = "立即领取",
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
