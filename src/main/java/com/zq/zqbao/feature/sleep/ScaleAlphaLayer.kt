/*
 * Sets scale and alpha on a graphics layer from a live pressedState and a fixed flag, with kind
 * choosing one of two styles.
 */
package com.zq.zqbao.feature.sleep

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleAlphaLayer(
    private val pressedState: State<Boolean>,
    private val kind: Int,
    private val pressed: Boolean
) : kotlin.jvm.functions.Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            // Kind 0 shrinks the layer to 97% while pressedState is true and uses the flag only
            // for alpha, 1 or 0.96.
            0 -> {
                scope.scaleX = if (pressedState.value) 0.97f else 1f
                scope.scaleY = if (pressedState.value) 0.97f else 1f
                scope.alpha = if (pressed) 1f else 0.96f
            }

            else -> {
                // When the flag is false, the layer stays full size at 0.72 alpha whatever
                // pressedState holds.
                val portrait = pressed
                scope.scaleX = if (portrait && pressedState.value) 0.97f else 1f
                scope.scaleY = if (portrait && pressedState.value) 0.97f else 1f
                scope.alpha = if (portrait) {
                    if (pressedState.value) 0.86f else 1f
                } else {
                    0.72f
                }
            }
        }
    }
}
