package com.zq.zqbao.data.remote.model

/** Body of the sleep coin claim: the sleep record claimed and a fresh id per attempt. */
data class SleepClaimRequest(
    val target: Long,
    val requestId: String,
)
