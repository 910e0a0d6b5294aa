package com.zq.zqbao.feature.fuli

/** 福利页"更多福利"弹层状态。 */
internal data class FuliMoreWelfareSheetState(
    val visible: Boolean,
    val isLoading: Boolean,
    val items: List<CoinWithdrawItem>,
    val downloadingItemId: Int?,
    val downloadProgress: Int
)
