/*
 * Immutable snapshot of the my-feedback screen; the defaults describe an idle, empty first page of
 * ten items with no error.
 */
package com.zq.zqbao.feature.feedback

import com.zq.zqbao.data.remote.model.MyFeedbackItem

data class MyFeedbackUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val list: List<MyFeedbackItem> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 10,
    val hasMore: Boolean = false,
    val errorMessage: String? = null
)
