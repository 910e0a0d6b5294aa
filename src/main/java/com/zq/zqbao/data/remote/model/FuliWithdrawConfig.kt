package com.zq.zqbao.data.remote.model

/** The account-detail header: the coin balance and how many coins make one yuan. */
data class FuliWithdrawConfig(
    val coinBalance: Double = 0.0,
    val cashBalance: Double = 0.0,
    val dhRate: Double = 0.0,
)
