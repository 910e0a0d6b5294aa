package app.ads2

/**
 * 奖励观看状态。
 */
internal data class RewardWatchState(
    val wsConnectedAtStart: Boolean,
    val startedAt: Long = System.currentTimeMillis(),
    @Volatile var fallbackReason: String? = null
)
