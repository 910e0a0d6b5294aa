/*
 * Draws the reward overlay for one 0-to-1 progress value: a "+N金币" label that fades, shrinks and
 * drifts up, and coin particles that fly from start to end points. All of it is sized and placed
 * relative to the container width and sits below the status bar. Reading progressAnim.value makes
 * the composable redraw as the Animatable advances, so whatever animates it, such as
 * CoinRewardAnimCoroutine, drives the whole effect.
 */
package com.zq.zqbao.feature.question

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.R
import com.zq.zqbao.feature.fuli.CoinParticleLayer
import kotlin.math.PI
import kotlin.math.sin

@Composable
fun BoxWithConstraintsScope.AnswerCoinRewardOverlayContent(progressAnim: Animatable<Float, AnimationVector1D>, coinState: QuestionItem) {
    val painter = painterResource(R.drawable.coin_particle)
    val p = progressAnim.value
    // The label fades in over the first 18% of progress, holds, then fades out between 0.5 and
    // 0.72; at p = 0.61 alpha is 0.5.
    val textAlpha = when {
        p < 0.18f -> p / 0.18f
        p > 0.5f -> 1f - ((p - 0.5f) / 0.22f)
        else -> 1f
    }.coerceIn(0f, 1f)
    // Scale shrinks linearly from 1.06 at p = 0 to 0.9 at p = 1.
    val textScale = 0.9f + (0.16f * (1f - p).coerceIn(0f, 1f))
    val coinSize = maxWidth * 0.112f
    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val topY = topPadding + 57.dp
    val risePx = maxWidth * 0.6933333f

    // Negative amounts show as 0 and fractions are truncated, so 12.7 shows as +12.
    Text(
        text = "+${coinState.amount.coerceAtLeast(0.0).toLong()}金币",
        modifier = Modifier
            .align(Alignment.TopCenter)
            .offset(x = 0.dp, y = topY + (risePx * (0.47f - 0.04f * p)))
            .graphicsLayer {
                alpha = textAlpha
                scaleX = textScale
                scaleY = textScale
            },
        color = Color(0xFFFFF4A8),
        fontSize = 26.sp,
        fontWeight = FontWeight.Black,
        style = TextStyle(
            shadow = Shadow(
                color = Color(0xCC8A2C00),
                offset = Offset(0f, 4f),
                blurRadius = 10f,
            ),
        ),
    )

    coinParticleSpecs.forEach { s ->
        val startP = s.delay
        // Each particle starts once p reaches its delay and finishes its own 0-to-1 run at p = 1;
        // with delay 0.2 and p = 0.6, px is 0.5.
        val px = ((p - startP) / (1f - s.delay)).coerceIn(0f, 1f)
        val coinAlpha = when {
            px <= 0f -> 0f
            px < 0.18f -> px / 0.18f
            px > 0.84f -> 1f - ((px - 0.84f) / 0.16f)
            else -> 1f
        }.coerceIn(0f, 1f)
        val eased = FastOutSlowInEasing.transform(px)
        // Interpolated position, lifted along a sine arc while flying
        val y = topY + (risePx * ((s.endY - s.startY) * eased + s.startY)) - risePx * (sin(px * PI).toFloat() * 0.075f)
        val x = maxWidth * ((s.endX - s.startX) * eased + s.startX)
        val halfSize = coinSize * 0.5f
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .offset(x = x - halfSize, y = y - halfSize)
                .size(coinSize)
                .graphicsLayer(remember(coinAlpha, s, eased, px) { CoinParticleLayer(coinAlpha, s, eased, px) }),
        )
    }
}
