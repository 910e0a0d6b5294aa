package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliMoreConfigItem

/** The "more welfare" sheet's entries, as the server orders them, and whether they are loading. */
data class FuliMoreListState(
    val loading: Boolean = false,
    val rewards: List<FuliMoreConfigItem> = emptyList(),
)

/** The more-welfare sheet names its entries CoinWithdrawItem. */
typealias CoinWithdrawItem = FuliMoreConfigItem
