/*
 * Income statistics (agent_income_stats): the promotion and team income cards and the daily bill
 * list from app/agent/income-stats, for an optional date range.
 */
package com.zq.zqbao.feature.agent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.AgentIncomeStatsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tracking.EventTracker

data class AgentIncomeStatsUiState(
    val isLoading: Boolean = true,
    val data: AgentIncomeStatsResponse? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val errorMessage: String? = null,
)

class AgentInputState(
    private val repository: AgentRepository,
    private val eventTracker: EventTracker
) : ViewModel() {
    private val _uiState = MutableStateFlow(AgentIncomeStatsUiState())
    val uiState: StateFlow<AgentIncomeStatsUiState> = _uiState.asStateFlow()
    private var queryJob: Job? = null

    init {
        query(null, null)
    }

    /** Loads the stats between [startDate] and [endDate] (yyyy-MM-dd; null leaves that end open). */
    fun query(startDate: String?, endDate: String?) {
        queryJob?.cancel()
        queryJob = viewModelScope.launch { load(startDate, endDate) }
    }

    fun retry() = query(_uiState.value.startDate, _uiState.value.endDate)

    internal suspend fun load(startDate: String?, endDate: String?) {
        _uiState.value = _uiState.value.copy(isLoading = true, startDate = startDate, endDate = endDate, errorMessage = null)
        repository.query(startDate, endDate)
            .also { currentCoroutineContext().ensureActive() }
            .onSuccess { _uiState.value = _uiState.value.copy(isLoading = false, data = it) }
            .onFailure { _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = it.message) }
    }

    fun trackBillClick(date: String) = eventTracker.trackEvent("income_stats_bill_click", "date=$date")
}
