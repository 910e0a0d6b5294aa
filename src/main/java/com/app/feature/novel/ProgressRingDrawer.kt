/*
 * Draws a circular progress ring onto a DrawScope: first a faint full track, then either a closed
 * circle or a top-anchored arc in the full ring colour.
 */
package com.app.feature.novel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class ProgressRingDrawer(
    private val ringColor: Color,
    private val strokeWidth: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The value is the constant 1, so the closed-circle branch below is the one drawn.
        val clampedProgress = 1f.coerceIn(0f, 1f)
        drawScope.drawCircle(
            color = ringColor.copy(alpha = 0.28f),
            style = Stroke(width = strokeWidth)
        )
        if (clampedProgress >= 0.999f) {
            drawScope.drawCircle(
                color = ringColor,
                style = Stroke(width = strokeWidth)
            )
        } else if (clampedProgress > 0f) {
            // Starting at -90 degrees puts the arc's start at twelve o'clock; progress 0.25 would
            // sweep 90 degrees.
            drawScope.drawArc(
                color = ringColor,
                startAngle = -90f,
                sweepAngle = clampedProgress * 360f,
                useCenter = false,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            )
        }
    }
}
