/*
 * Collects the view model's banner state flow into an AnimatedBannerCollector, which gets the
 * context, the items, the offset animatable and the banner height state. The call suspends until
 * collection ends or is cancelled.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

suspend fun FuliBannerAnimator(
    viewModel: FuliViewModel,
    context: Context,
    items: List<Any?>,
    bannerOffsetTween: Animatable<Float, AnimationVector1D>,
    bannerHeightPx: MutableState<Float>
) = viewModel.bannerState.flow.collect(
    AnimatedBannerCollector(context, items, bannerOffsetTween, bannerHeightPx, 0)
)
