package com.zq.zqbao.feature.sleep

/** data of the sleep page and of sleep start: the running sleep record and what it has earned so far. */
data class SleepPageResponse(
    val recordId: Long = 0L,
    val isSleeping: Boolean = false,
    val startedAt: String? = null,
    val serverTime: String? = null,
    val claimableCoin: Double = 0.0,
)
