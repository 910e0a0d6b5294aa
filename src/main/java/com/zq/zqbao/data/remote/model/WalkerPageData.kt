package com.zq.zqbao.data.remote.model

/**
 * The walker page as the server holds it today: the configured step source, today's synced and
 * exchanged steps, whether today's exchange is done, the coins it gave and the page's rules.
 */
data class WalkerPageData(
    val stepAcquireType: String? = null,
    val todaySteps: Long = 0L,
    val exchangedSteps: Long = 0L,
    val exchanged: Boolean = false,
    val coin: Double = 0.0,
    val rules: List<WalkerRule>? = null,
)

/** One line of the walker page's rules. */
data class WalkerRule(val content: String? = null)

/** The walker income records of the last days asked for. */
data class WalkerRecordsResponse(val records: List<WalkerRecord>? = null)

/** One day's walker income: the steps exchanged and the coins they (and their bonus) gave. */
data class WalkerRecord(val date: String? = null, val steps: Long = 0L, val totalCoin: Double = 0.0)
