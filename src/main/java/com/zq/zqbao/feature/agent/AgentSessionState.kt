/*
 * My earnings (my_earnings): the agent's balance, today's and the total income from
 * app/agent/home.
 */
package com.zq.zqbao.feature.agent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tracking.EventTracker

class AgentSessionState(
    private val repository: AgentRepository,
    private val eventTracker: EventTracker
) : ViewModel() {
    private val _uiState = MutableStateFlow(AgentHomeUiState())
    val uiState: StateFlow<AgentHomeUiState> = _uiState.asStateFlow()

    init {
        reload()
    }

    fun reload() {
        viewModelScope.launch { load() }
    }

    internal suspend fun load() {
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        repository.refresh()
            .onSuccess { _uiState.value = AgentHomeUiState(isLoading = false, data = it) }
            .onFailure { _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = it.message) }
    }

    fun trackBack() = eventTracker.trackEvent("earnings_back", "")
}
