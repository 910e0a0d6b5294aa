package com.zq.zqbao.data.remote.model

/** Body of the walker exchange: today's steps turned into coins, once per request id. */
data class WalkerExchangeRequest(
    val steps: Long = 0L,
    val requestId: String? = null,
)
