package com.zq.zqbao.feature.fuli

/**
 * The account-detail page's state (fuli_account_detail): the coin balance, its cash value, the
 * exchange rate, the selected tab (0 coin flows, 1 cash flows) and each tab's list.
 */
data class PlayDuration(
    val balanceText: String,
    val rateText: String,
    val dhRateText: String,
    val selectedTab: Int,
    val isLoading: Boolean,
    val coinTab: WelfareTabState,
    val cashTab: WelfareTabState,
)

/** One flow tab: the pages loaded so far and whether more follow. */
data class WelfareTabState(
    val page: Int = 0,
    val hasMore: Boolean = true,
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
    val items: List<FuliItem> = emptyList(),
    val error: String? = null,
)

/** One row of a flow tab, ready to show. */
data class FuliItem(
    val flowId: Long,
    val title: String,
    val createdAt: String,
    val amountText: String,
    val isIncome: Boolean,
    val processStatus: Int,
    val wechatConfirmQuery: String?,
)

/** A navigation the welfare pages ask for. */
sealed class WelfareNavEvent {
    data class Navigate(val route: String) : WelfareNavEvent()
}

/** The earn tab's routes. */
object PageRegistry {
    object Fuli {
        const val ROUTE = "fuli"
    }
}
