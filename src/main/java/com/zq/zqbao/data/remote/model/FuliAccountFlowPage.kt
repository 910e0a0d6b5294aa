package com.zq.zqbao.data.remote.model

/** One page of coin or cash flows (account detail). */
data class FuliAccountFlowPage(
    val list: List<FuliAccountFlowItem> = emptyList(),
    val page: Int = 1,
    val total: Int = 0,
    val hasMore: Boolean = false,
)

/** One flow: direction 1 income, 2 expense; type is the cash flow kind (22 spin, 6 withdraw under review, 7 waiting for the user's WeChat confirmation, 4 done, 5 failed). */
data class FuliAccountFlowItem(
    val id: Long = 0L,
    val title: String = "",
    val direction: Int = 1,
    val amount: Double = 0.0,
    val type: Int = 0,
    val createdAt: String = "",
    val processStatus: Int = 0,
    val wechatConfirmQuery: String? = null,
)
