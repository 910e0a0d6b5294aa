/*
 * Wraps composable content so it scales with the available width, using 375 dp as the reference
 * width. For a BoxWithConstraintsScope, args picks the mode: 0 rescales LocalDensity and provides
 * the scale as LocalNovelStyle, 1 renders unchanged, and any other value provides only
 * LocalFuliScale. For an AnimatedVisibilityScope the content renders with no scaling.
 */
package com.app.feature.novel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import com.zq.zqbao.feature.fuli.LocalFuliScale

class WidthScaledComposable(
    private val baseContent: @Composable () -> Unit,
    private val args: Int
) {
    @Composable
    operator fun invoke(receiver: BoxWithConstraintsScope) {
        val densityScale = receiver.maxWidth.value / 375f
        // At a maxWidth of 750 dp the scale is 2.0, and at 375 dp it is 1.0. A zero width falls
        // back to 1 so the density never becomes zero.
        val scale = if (densityScale > 0f) densityScale else 1f
        when (args) {
            0 -> {
                val baseDensity = LocalDensity.current
                // The Density is rebuilt only when the base density or the scale changes.
                // fontScale is kept, so sp text also grows with the scaled density.
                val scaledDensity = remember(baseDensity, scale) {
                    Density(
                        density = baseDensity.density * scale,
                        fontScale = baseDensity.fontScale
                    )
                }
                CompositionLocalProvider(
                    LocalNovelStyle provides scale,
                    LocalDensity provides scaledDensity,
                    content = baseContent
                )
            }
            1 -> {
                baseContent()
            }
            else -> {
                // Here only the scale value is exposed, and density is untouched, so content
                // decides for itself what to scale.
                CompositionLocalProvider(
                    LocalFuliScale provides scale,
                    content = baseContent
                )
            }
        }
    }

    @Composable
    operator fun invoke(receiver: AnimatedVisibilityScope) {
        baseContent()
    }
}
