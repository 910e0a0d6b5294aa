package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.model.AgentWalletBill

/** Wallet detail list: the rows loaded so far, the last page asked for, and the load flags. */
data class WalletDetailUiState(
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val items: List<AgentWalletBill> = emptyList(),
    val page: Int = 0,
    val pageSize: Int = 20,
    val hasMore: Boolean = true,
    val errorMessage: String? = null,
)
