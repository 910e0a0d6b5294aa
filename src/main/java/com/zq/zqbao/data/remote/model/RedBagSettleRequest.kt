package com.zq.zqbao.data.remote.model

/** A finished red-bag rain round: the coins its hits collected and how long it was played. */
data class RedBagSettleRequest(val collectedCoins: Int, val elapsedMillis: Long, val requestId: String)

/** The server's settlement: the coins it credited and the rounds left today. */
data class RedBagSettleResponse(
    val coinAmount: Double = 0.0,
    val coinBalance: Double = 0.0,
    val roundsLeft: Int = 0,
    val message: String = "",
)
