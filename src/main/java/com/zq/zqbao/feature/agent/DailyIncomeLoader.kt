/*
 * Loads daily income for one query string and pushes each stage into the shared state flow of an
 * AgentMessageState.
 */
package com.zq.zqbao.feature.agent

internal class DailyIncomeLoader(
    private val viewModel: AgentMessageState,
    private val query: String
) {
    suspend fun load() {
        // Replacing the whole state drops any earlier data or error while the new request runs.
        viewModel.uiStateFlow.value = AgentDailyIncomeUiState(isLoading = true)
        viewModel.repository.getDailyIncome(query)
            .onSuccess { detail ->
                viewModel.uiStateFlow.value =
                    AgentDailyIncomeUiState(isLoading = false, data = detail)
            }
            .onFailure { throwable ->
                viewModel.uiStateFlow.value =
                    AgentDailyIncomeUiState(isLoading = false, errorMessage = throwable.message)
            }
    }
}
