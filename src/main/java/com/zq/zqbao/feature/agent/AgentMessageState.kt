/*
 * View model that holds the daily income state and the repository that DailyIncomeLoader uses to
 * fill it.
 */
package com.zq.zqbao.feature.agent

import tracking.EventTracker
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AgentMessageState(
    val repository: AgentRepository,
    private val eventTracker: EventTracker
) : ViewModel() {
    /**
     * Module-internal so the loader can write it. Others read only through uiState. It starts with
     * isLoading true.
     */
    internal val uiStateFlow = MutableStateFlow(AgentDailyIncomeUiState())
    val uiState = uiStateFlow.asStateFlow()
}
