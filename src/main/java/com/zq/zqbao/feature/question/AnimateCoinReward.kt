package com.zq.zqbao.feature.question

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.mutableStateOf

/** Plays the answer's coin reward once on [progress] (see [CoinRewardAnimCoroutine]), then runs [onFinished]. */
suspend fun animateCoinReward(progress: Animatable<Float, AnimationVector1D>, onFinished: () -> Unit) =
    CoinRewardAnimCoroutine(progress, onFinished, mutableStateOf(false))
