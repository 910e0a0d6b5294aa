/*
 * Plays the coin reward animation once. isAnimating stays true for the whole run while progress
 * restarts at 0 and rises to 1 over 2.5 s with fast-out-slow-in easing. After a further 180 ms the
 * flag clears and onFinished runs.
 */
package com.zq.zqbao.feature.question

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun CoinRewardAnimCoroutine(
    animation: Animatable<Float, AnimationVector1D>,
    onFinished: () -> Unit,
    isAnimating: MutableState<Boolean>,
) {
    isAnimating.value = true
    coinParticleSpecs
    animation.snapTo(0f)
    animation.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 2_500, easing = FastOutSlowInEasing),
    )
    delay(180)
    coinParticleSpecs
    isAnimating.value = false
    onFinished()
}
