package com.zq.zqbao.data.remote.model

/** data of app/agent/wallet: the withdrawable balance and the methods with their amounts. */
data class AgentWalletResponse(
    val balance: Double = 0.0,
    val methods: List<CashWithdrawPaymentMethod> = emptyList(),
)

/** Body of app/agent/withdraw. */
data class AgentWithdrawRequest(val amount: Double, val methodType: Int)

/** data of app/agent/withdraw: the order and the balance left. */
data class AgentWithdrawResponse(val orderNo: String = "", val amount: Double = 0.0, val balance: Double = 0.0)

/** One row of the wallet detail (app/agent/wallet-bills). */
data class AgentWalletBill(val title: String = "", val amount: Double = 0.0, val time: String = "")

/** A page of wallet bills. */
data class AgentWalletBillPage(
    val list: List<AgentWalletBill> = emptyList(),
    val page: Int = 1,
    val pageSize: Int = 20,
    val total: Int = 0,
    val hasMore: Boolean = false,
)
