/*
 * Plays a one-shot coin reward animation over the question screen for one question item. The
 * visibility flag and the animation progress are both remembered per item id, so a new question
 * restarts the effect from zero. animateCoinReward drives the progress; when it finishes, it hides
 * the overlay before calling the caller's onFinished.
 */
package com.zq.zqbao.feature.question

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

val coinParticleSpecs = listOf(
    CoinParticleSpec(0.500f, 0.555f, 0.230f, 0.116f, -16f, 0.92f, 0.00f),
    CoinParticleSpec(0.452f, 0.535f, 0.206f, 0.132f, 8f, 0.82f, 0.05f),
    CoinParticleSpec(0.548f, 0.540f, 0.254f, 0.101f, 27f, 0.88f, 0.08f),
    CoinParticleSpec(0.486f, 0.606f, 0.222f, 0.128f, -5f, 1.02f, 0.13f),
    CoinParticleSpec(0.525f, 0.500f, 0.240f, 0.108f, 54f, 0.76f, 0.16f),
)

@Composable
fun AnswerCoinRewardEffectOverlay(
    item: QuestionItem,
    onFinished: () -> Unit,
    modifier: Modifier,
) {
    val question = item.id
    var showEffect by remember(question) { mutableStateOf(true) }
    val progress = remember(question) { Animatable(0f) }

    LaunchedEffect(question) {
        animateCoinReward(
            progress = progress,
            onFinished = {
                showEffect = false
                onFinished()
            },
        )
    }

    // After the animation ends, nothing is drawn again until the item id changes and fresh state
    // is created.
    if (!showEffect) return

    BoxWithConstraints(modifier = modifier) {
        AnswerCoinRewardOverlayContent(progress, item)
    }
}
