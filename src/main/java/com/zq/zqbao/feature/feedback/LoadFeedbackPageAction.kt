/*
 * Loads the feedback page configuration through the view model's repository. It first sets loading
 * and clears the error, then stores either the page or a failure message.
 */
package com.zq.zqbao.feature.feedback

import kotlinx.coroutines.flow.update

suspend fun loadFeedbackPageAction(viewModel: FeedbackViewModel) {
    viewModel.mutableState.update {
        it.copy(isLoading = true, errorMessage = null)
    }
    viewModel.repository.loadPageConfig()
        .onSuccess { page ->
            viewModel.mutableState.update { it.copy(isLoading = false, pageResponse = page, errorMessage = null) }
        }

        .onFailure { throwable ->
            viewModel.mutableState.update {
                // On failure the earlier pageResponse is left unchanged.
                it.copy(
                    isLoading = false,
                    errorMessage = throwable.message ?: "加载反馈配置失败",
                )
            }

        }
}
