package com.zq.zqbao.data.remote.model

/**
 * The member withdraw page (fuli_member_withdraw): the methods with their amounts, the cash that
 * may be withdrawn, the share of an amount paid out at the user's VIP level (vipRatePercent), and
 * today's withdrawals against the level's daily limit.
 */
data class MemberWithdrawPage(
    val paymentMethods: List<CashWithdrawPaymentMethod> = emptyList(),
    val withdrawableAmount: Double = 0.0,
    val vipLevel: Int = 0,
    val isMember: Boolean = false,
    val vipRatePercent: Double = 0.0,
    val todayCount: Int = 0,
    val dailyLimit: Int = 0,
)

data class MemberWithdrawRequest(val amount: Double, val methodType: Int, val requestId: String)

/** A withdrawal: the amount asked, the amount paid out at the VIP rate, and the cash left. */
data class MemberWithdrawResult(
    val withdrawId: String = "",
    val amount: Double = 0.0,
    val actualAmount: Double = 0.0,
    val cashBalance: Double = 0.0,
    val message: String = "",
)
