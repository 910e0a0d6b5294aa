package com.zq.zqbao.data.remote.model

/**
 * One withdrawal: amount in yuan; status 0 under review, 1 paid, 2 failed; sourceType 0 non-member,
 * 1 member, 2 invite wallet; useAmount the withdrawals it took of the day's limit; createdAt "yyyy-MM-dd HH:mm:ss".
 */
data class WithdrawRecordItem(
    val id: Int = 0,
    val amount: Double = 0.0,
    val useAmount: Int = 0,
    val status: Int = 0,
    val sourceType: Int = 0,
    val createdAt: String = "",
)

/** A page of withdrawal records, newest first. */
data class WithdrawRecordPage(
    val list: List<WithdrawRecordItem> = emptyList(),
    val page: Int = 1,
    val hasMore: Boolean = false,
)

/** One withdrawal's current status (as in [WithdrawRecordItem]) and the server's text about it. */
data class WithdrawStatusResponse(
    val id: Int = 0,
    val status: Int = 0,
    val message: String? = null,
)
