package com.app.feature.novel

/** Coin amounts granted while reading, in order; [version] grows with each, so the screen plays one animation per grant. */
data class CoinAnimationState(
    val amounts: List<Double>,
    val version: Long,
)
