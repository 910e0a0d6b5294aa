/*
 * Builds one function object whose kind, fixed at construction, picks among Compose graphics
 * callbacks built from the floats first and second: an integer offset, two graphics-layer
 * transforms, or two translucent rounded rectangles drawn in a draw scope. The argument p must be
 * the receiver that kind expects, or the cast throws ClassCastException.
 */
package com.app.feature.novel

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

class GraphicsLambda(val first: Float, val second: Float, val kind: Int) : Function1<Any, Any> {
    /**
     * Only kind 0 returns a real value; the other branches end in assignments or draw calls, so
     * they return Unit.
     */
    override fun invoke(p: Any): Any = when (kind) {
        // p is ignored here; for example first = 12.4 and second = -3.6 round to IntOffset(12,
        // -4).
        0 -> IntOffset(
            x = first.roundToInt(),
            y = second.roundToInt()
        )
        // Kind 1 and every unmatched kind do the same thing: alpha comes from first, and second
        // scales both axes evenly.
        1 -> {
            (p as GraphicsLayerScope).run {
                alpha = first
                scaleX = second
                scaleY = second
            }
        }
        2 -> {
            (p as GraphicsLayerScope).run {
                rotationZ = first
                translationY = second
            }
        }
        // Both rectangles fill the whole draw size with 50 dp corners and one color, at 32% and
        // then 18% alpha; first and second are dp offsets from the top, and the fainter one is
        // drawn last, on top.
        3 -> {
            val drawScope = p as DrawScope
            drawScope.run {
                drawRoundRect(
                    color = Color(0xFFCD180B).copy(alpha = 0.32f),
                    topLeft = Offset(0f, Dp(first).toPx()),
                    size = size,
                    cornerRadius = CornerRadius(50.dp.toPx(), 50.dp.toPx())
                )
            }
            drawScope.run {
                drawRoundRect(
                    color = Color(0xFFCD180B).copy(alpha = 0.18f),
                    topLeft = Offset(0f, Dp(second).toPx()),
                    size = size,
                    cornerRadius = CornerRadius(50.dp.toPx(), 50.dp.toPx())
                )
            }
        }
        else -> {
            (p as GraphicsLayerScope).run {
                alpha = first
                scaleX = second
                scaleY = second
            }
        }
    }
}
