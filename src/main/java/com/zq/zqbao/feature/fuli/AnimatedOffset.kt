/*
 * Turns an animated value into a vertical pixel offset, exposed as a density-to-offset function.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class AnimatedOffset(
    private val target: Int,
    private val animatable: Animatable<Float, *>,
    private val scale: Float
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // Example: target 100, value 40 and scale 2 give y 120; density is unused.
        return IntOffset(0, ((target - animatable.value) * scale).roundToInt())
    }
}
