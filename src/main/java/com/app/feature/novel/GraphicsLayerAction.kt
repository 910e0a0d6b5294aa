/*
 * Supplies per-element callbacks for effect and graphics-layer lambdas, with kind choosing both
 * the type the scope argument is cast to and how the wrapped state is read. Most kinds treat the
 * state as a Boolean press or selection flag and shrink and/or fade the layer while it is true.
 * Kinds 12 and 22 and the fallback read the state as a Number and apply it directly as alpha or
 * scale. Kind 0 builds a dispose result for a disposable effect, and kind 8 turns the number into
 * a horizontal IntOffset. A scope or state value of the wrong type for the kind throws
 * ClassCastException.
 */
package com.app.feature.novel

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.zq.zqbao.feature.sleep.SleepLayoutComposables
import com.zq.zqbao.feature.walker.WalkerComposables
import kotlin.math.roundToInt

class GraphicsLayerAction(
    val expanded: State<*>,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Returns Unit for layer kinds, a StateDisposeResult for kind 0 and an IntOffset for kind 8,
     * so the caller must know which kind it created.
     */
    override fun invoke(scope: Any?): Any? {
        return when (kind) {
            0 -> {
                scope as DisposableEffectScope
                StateDisposeResult(expanded, 0)
            }
            // Kinds 1, 2, 5, 15 and 16 scale both axes to 97% while the flag is true and leave
            // alpha unchanged.
            1, 2, 5, 15, 16 -> {
                scope as GraphicsLayerScope
                val scale = if (expanded.value as Boolean) 0.97f else 1f
                scope.scaleX = scale
                scope.scaleY = scale
                Unit
            }
            // Kinds 3, 13 and 17 combine the 97% scale with 86% alpha, while kinds 4, 14 and 21
            // use 72% alpha instead.
            3 -> {
                scope as GraphicsLayerScope
                val pressed = expanded.value as Boolean
                scope.scaleX = if (pressed) 0.97f else 1f
                scope.scaleY = if (pressed) 0.97f else 1f
                scope.alpha = if (pressed) 0.86f else 1f
                Unit
            }
            4 -> {
                scope as GraphicsLayerScope
                val pressed = expanded.value as Boolean
                scope.scaleX = if (pressed) 0.97f else 1f
                scope.scaleY = if (pressed) 0.97f else 1f
                scope.alpha = if (pressed) 0.72f else 1f
                Unit
            }
            // Kind 6 presses deeper than the others, down to 92% scale.
            6 -> {
                scope as GraphicsLayerScope
                val selected = expanded.value as Boolean
                val pressScale = if (selected) 0.92f else 1f
                scope.scaleX = pressScale
                scope.scaleY = pressScale
                Unit
            }
            // Kinds 7, 9, 11, 19 and 20 only fade: kind 7 to 75%, kinds 9 and 19 to 78%, kind 11
            // to 68% and kind 20 to 72%.
            7 -> {
                scope as GraphicsLayerScope
                scope.alpha = if (expanded.value as Boolean) 0.75f else 1f
                Unit
            }
            8 -> {
                scope as Density
                val value = expanded
                // The number is rounded to the nearest whole pixel on x with y fixed at 0; for
                // example 12.6 becomes IntOffset(13, 0), and a tie such as -2.5 rounds up to -2.
                IntOffset(value.value.let { it as Number }.toFloat().roundToInt(), 0)
            }
            9 -> {
                scope as GraphicsLayerScope
                scope.alpha = if (expanded.value as Boolean) 0.78f else 1f
                Unit
            }
            // Kinds 10 and 18 scale to 96%.
            10, 18 -> {
                scope as GraphicsLayerScope
                val scale = if (expanded.value as Boolean) 0.96f else 1f
                scope.scaleX = scale
                scope.scaleY = scale
                Unit
            }
            11 -> {
                scope as GraphicsLayerScope
                scope.alpha = if (expanded.value as Boolean) 0.68f else 1f
                Unit
            }
            12 -> {
                scope as GraphicsLayerScope
                // Alpha comes straight from the state number; for example 0.4 gives 40% opacity.
                SleepLayoutComposables.initMarker.let {
                    scope.alpha =
                        expanded.value.let { value -> value as Number }.toFloat()
                }
            }
            13, 17 -> {
                scope as GraphicsLayerScope
                val pressed = expanded.value as Boolean
                scope.scaleX = if (pressed) 0.97f else 1f
                scope.scaleY = if (pressed) 0.97f else 1f
                scope.alpha = if (pressed) 0.86f else 1f
                Unit
            }
            14, 21 -> {
                scope as GraphicsLayerScope
                val pressed = expanded.value as Boolean
                scope.scaleX = if (pressed) 0.97f else 1f
                scope.scaleY = if (pressed) 0.97f else 1f
                scope.alpha = if (pressed) 0.72f else 1f
                Unit
            }
            19 -> {
                scope as GraphicsLayerScope
                scope.alpha = if (expanded.value as Boolean) 0.78f else 1f
                Unit
            }
            20 -> {
                scope as GraphicsLayerScope
                scope.alpha = if (expanded.value as Boolean) 0.72f else 1f
                Unit
            }
            22 -> {
                scope as GraphicsLayerScope
                // Behaves like kind 12, with alpha taken directly from the state number.
                WalkerComposables.initMarker.let {
                    scope.alpha =
                        expanded.value.let { value -> value as Number }.toFloat()
                }
            }
            else -> {
                // Any other kind, including negative values, sets both scale axes to the state
                // number; for example 1.05 enlarges the layer by 5%.
                scope as GraphicsLayerScope
                scope.scaleX = expanded.value.let { it as Number }.toFloat()
                scope.scaleY = expanded.value.let { value -> value as Number }.toFloat()
                Unit
            }
        }
    }
}
