package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod

/** The member withdraw page: methods and amounts, what is selected, the withdrawable cash and the VIP payout share. */
data class MemberUiState(
    val loading: Boolean = true,
    @JvmField val paymentMethods: List<CashWithdrawPaymentMethod> = emptyList(),
    val selectedMethod: Int = 0,
    @JvmField val selectedAmount: Int? = null,
    @JvmField val withdrawableAmount: Double = 0.0,
    @JvmField val vipRatePercent: Double = 0.0,
    val isMember: Boolean = false,
    val todayCount: Int = 0,
    val dailyLimit: Int = 0,
    @JvmField val isSubmitting: Boolean = false,
) {
    /** The selected method's amounts, smallest first. */
    val amountItems: List<CashWithdrawAmountItem>
        get() = paymentMethods.firstOrNull { it.type == selectedMethod }?.options.orEmpty().sortedBy { it.amount }
}

/** The confirm popup before a withdrawal: the amount, the VIP payout share and what is actually paid. */
data class ConfirmPopupState(val amount: Double, val vipRate: Double, val actualAmount: Double)
