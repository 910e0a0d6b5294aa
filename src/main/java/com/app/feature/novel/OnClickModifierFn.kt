/*
 * Builds a clickable Modifier whose press feedback depends on index. For indices 3, 5 and 6, the
 * element shrinks to 97% scale and fades to 86% alpha over 90 ms while held; every other index
 * only adds the click, with no ripple. Each branch remembers its own MutableInteractionSource, so
 * the pressed state that drives the animations comes from the same source given to clickable. A
 * second invoke on LazyItemScope hands the same onClick to FeedbackInputAction.
 */
package com.app.feature.novel

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.zq.zqbao.feature.feedback.FeedbackInputAction

/**
 * onClick runs on every tap in every branch, and index only chooses the press feedback.
 */
class OnClickModifierFn(
    val index: Int,
    val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return when (index) {
            3 -> {
                // The same source must go to both collectIsPressedAsState and clickable; with
                // separate sources, presses would never reach the animations.
                val interactionSource = remember { MutableInteractionSource() }
                val isPressed = interactionSource.collectIsPressedAsState()
                // While pressed, scale animates to 0.97 within 90 ms, so a 200 dp wide card draws
                // about 194 dp wide, then returns to 1.0 on release.
                val scale = animateFloatAsState(
                    targetValue = if (isPressed.value) 0.97f else 1.0f,
                    animationSpec = tween(durationMillis = 90),
                    label = "account_detail_click_scale",
                )
                val alpha = animateFloatAsState(
                    targetValue = if (isPressed.value) 0.86f else 1.0f,
                    animationSpec = tween(durationMillis = 90),
                    label = "account_detail_click_alpha",
                )
                // Reading scale.value and alpha.value inside the graphicsLayer lambda lets each
                // animation frame update the layer without recomposing this modifier.
                modifier
                    .graphicsLayer {
                        scaleX = scale.value
                        scaleY = scale.value
                        this.alpha = alpha.value
                    }
                    .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            }
            5 -> {
                // Same press animation as index 3; only the animation labels differ.
                val interactionSource = remember { MutableInteractionSource() }
                val isPressed = interactionSource.collectIsPressedAsState()
                val scale = animateFloatAsState(
                    targetValue = if (isPressed.value) 0.97f else 1.0f,
                    animationSpec = tween(durationMillis = 90),
                    label = "non_member_click_scale",
                )
                val alpha = animateFloatAsState(
                    targetValue = if (isPressed.value) 0.86f else 1.0f,
                    animationSpec = tween(durationMillis = 90),
                    label = "non_member_click_alpha",
                )
                modifier
                    .graphicsLayer {
                        scaleX = scale.value
                        scaleY = scale.value
                        this.alpha = alpha.value
                    }
                    .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            }
            6 -> {
                // Same press animation again, with its own labels for tooling.
                val interactionSource = remember { MutableInteractionSource() }
                val isPressed = interactionSource.collectIsPressedAsState()
                val scale = animateFloatAsState(
                    targetValue = if (isPressed.value) 0.97f else 1.0f,
                    animationSpec = tween(durationMillis = 90),
                    label = "fuli_click_scale",
                )
                val alpha = animateFloatAsState(
                    targetValue = if (isPressed.value) 0.86f else 1.0f,
                    animationSpec = tween(durationMillis = 90),
                    label = "fuli_click_alpha",
                )
                modifier
                    .graphicsLayer {
                        scaleX = scale.value
                        scaleY = scale.value
                        this.alpha = alpha.value
                    }
                    .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            }
            else -> {
                // Other indices remember a source too but never read its pressed state, so they
                // show no visual press feedback.
                val interactionSource = remember { MutableInteractionSource() }
                modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            }
        }
    }

    /**
     * This overload ignores index and passes onClick straight to FeedbackInputAction.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        FeedbackInputAction(onClick)
    }
}
