/*
 * Loads the first page of the user's feedback into MyFeedbackViewModel's state. It sets a loading
 * or refreshing flag before the repository call and clears the flag when the result arrives.
 */
package com.zq.zqbao.feature.feedback

import kotlinx.coroutines.flow.update

/** 加载我的反馈列表实现（协程版）。 */
suspend fun loadMyFeedbackCoroutine(viewModel: MyFeedbackViewModel, refreshing: Boolean) {
    // Exactly one flag becomes true: refreshing=true sets isRefreshing, false sets isLoading. Any
    // previous error is cleared.
    viewModel.mutableState.update {
        it.copy(
            isLoading = !refreshing,
            isRefreshing = refreshing,
            errorMessage = null
        )
    }

    // The request is always for page 1 with size 10, so the list is replaced rather than appended.
    val result = viewModel.repository.loadMyFeedback(page = 1, pageSize = 10)

    result.onSuccess { response ->
        viewModel.mutableState.update {
            it.copy(
                list = response.list,
                total = response.total,
                page = response.page,
                pageSize = response.pageSize,
                isLoading = false,
                isRefreshing = false,
                errorMessage = null,
                hasMore = response.hasMore
            )
        }
    }.onFailure { e ->
        viewModel.mutableState.update {
            // On failure the list and total are emptied and hasMore is cleared, while page and
            // pageSize keep their old values.
            it.copy(
                isLoading = false,
                isRefreshing = false,
                list = emptyList(),
                total = 0,
                errorMessage = e.message ?: "加载反馈记录失败",
                hasMore = false
            )
        }
    }
}
