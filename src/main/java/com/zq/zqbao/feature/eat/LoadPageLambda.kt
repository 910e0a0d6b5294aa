/*
 * Loads the eat page. It sets loading and fetches the page, then caches a successful response in
 * lastSuccessfulPageResponse before rendering it. On failure it shows the message or a fixed
 * fallback.
 */
package com.zq.zqbao.feature.eat

import kotlinx.coroutines.flow.update

internal suspend fun EatViewModel.loadPageLambda() {
    _uiState.update { it.copy(isLoading = true, error = null) }

    repository.fetchEatPage()
        .onSuccess { response ->
            lastSuccessfulPageResponse = response
            applyRenderedPageState(response)
        }
        .onFailure { e ->
            _uiState.update {
                it.copy(
                    isLoading = false,
                    error = e.message ?: "加载失败",
                )
            }
        }

}
