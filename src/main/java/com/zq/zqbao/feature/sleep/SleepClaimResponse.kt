package com.zq.zqbao.feature.sleep

/** data of a sleep coin claim: the record and the coins credited. */
data class SleepClaimResponse(
    val recordId: Long = 0L,
    val coin: Double = 0.0,
)
