/*
 * Holds the text and state shown in the sleep home CTA area; the optional lines default to null.
 */
package com.zq.zqbao.feature.sleep

data class SleepHomeUiState(
    val ctaText: String,
    val ctaVisualState: CtaVisualState,
    val ctaEnabled: Boolean,
    val hintText: String? = null,
    val elapsedText: String? = null,
    val rewardAmount: String? = null,
    val rewardLabel: String? = null
)
