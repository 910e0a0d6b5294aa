/*
 * Immutable snapshot for the daily income screen: loading flag, loaded response, or error text.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse

data class AgentDailyIncomeUiState(
    val isLoading: Boolean = true,
    val data: AgentDailyIncomeResponse? = null,
    val errorMessage: String? = null
)
