package com.zq.zqbao.data.remote.model

/** One withdrawal amount a method offers. */
data class CashWithdrawAmountItem(val id: Int = 0, val amount: Double = 0.0)
