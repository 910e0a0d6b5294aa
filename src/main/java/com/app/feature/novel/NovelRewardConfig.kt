package com.app.feature.novel

/**
 * 小说阅读金币和广告调度配置。
 */
data class NovelRewardConfig(
    val durationRewardEnabled: Boolean,
    val chapterRewardEnabled: Boolean,
    val coinsPerMinute: Int?,
    val chapterAdEnabled: Boolean,
    val intervalAdEnabled: Boolean,
    val adTimeIntervalSeconds: Int,
    val adMinTimeIntervalSeconds: Int
)
