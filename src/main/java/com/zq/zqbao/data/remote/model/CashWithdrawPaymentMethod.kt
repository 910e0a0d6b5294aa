package com.zq.zqbao.data.remote.model

/** A withdrawal method (type 1 WeChat, 2 Alipay) with the amounts it offers. */
data class CashWithdrawPaymentMethod(
    val type: Int = 0,
    val name: String = "",
    val options: List<CashWithdrawAmountItem> = emptyList(),
)
