package com.zq.zqbao.feature.sleep

/** One credited sleep reward in the income records. */
data class SleepIncomeRecord(
    val id: Long = 0L,
    val coin: Double = 0.0,
    val createdAt: String? = null,
)
