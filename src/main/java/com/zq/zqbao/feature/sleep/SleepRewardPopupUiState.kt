/*
 * Holds the texts for the sleep reward popup, with a default dismiss label.
 */
package com.zq.zqbao.feature.sleep

data class SleepRewardPopupUiState(
    val amountText: String,
    val primaryText: String,
    val dismissText: String = "放弃翻倍，立即领取"
)
