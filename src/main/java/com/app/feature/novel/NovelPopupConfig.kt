package com.app.feature.novel

/** Review mode and the numbers the reward popups show: the rewarded ad's eCPM in yuan and the coin-per-yuan rate. */
data class NovelPopupConfig(
    val isReviewMode: Boolean,
    val rewardedEcpmYuan: Double,
    val dhRate: Double,
)
