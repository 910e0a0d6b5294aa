/*
 * Paged wallet transaction list. The state flow starts in a loading state, and creating the view
 * model starts two coroutines: one for getMaxWalletBillRowsForRequest and one that loads page 1.
 * loadMore reads the current page, page size and flags from the state and asks loadPage for the
 * next page.
 */
package com.zq.zqbao.feature.agent

import tracking.EventTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import wechat.WechatManager

/**
 * 钱包流水 ViewModel
 */
open class WalletDetailViewModel(
    private val repository: AgentRepository,
    private val wechatManager: WechatManager,
    private val eventTracker: EventTracker
) : ViewModel() {
    private var selectedPageSize: Int? = null

    private val _uiState = MutableStateFlow(
        WalletDetailUiState(isLoading = true)
    )
    val uiState: StateFlow<WalletDetailUiState> = _uiState.asStateFlow()

    private val _pageRequests = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val pageRequestFlow: SharedFlow<Int> = _pageRequests.asSharedFlow()

    private val _loadMoreRequests = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val loadMoreFlow: SharedFlow<Int> = _loadMoreRequests.asSharedFlow()

    /**
     * Both launches share viewModelScope and are cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            getMaxWalletBillRowsForRequest()
        }
        // 默认查询第一页
        loadFirstPage()
    }

    fun loadFirstPage() {
        // Yields 20, because 20 already lies within 1 to 50.
        val size = 20.coerceIn(1, 50)
        viewModelScope.launch { loadPage(page = 1, pageSize = size) }
    }

    fun loadMore() {
        val currentPage = _uiState.value.page
        eventTracker.trackEvent(
            "wallet_detail_load_more",
            "page=$currentPage"
        )
        val state = _uiState.value
        // The event is tracked even when this guard returns early. No request starts while a load
        // runs or after the last page.
        if (state.isLoading || state.isLoadingMore || !state.hasMore) return

        val nextPage = state.page + 1
        // Example: page 2 with pageSize 0 requests page 3 with size 20. A pageSize of 80 is
        // clamped to 50.
        val size = if (state.pageSize <= 0) 20 else state.pageSize
        val pageSize = size.coerceIn(1, 50)
        viewModelScope.launch { loadPage(page = nextPage, pageSize = pageSize) }
    }


    /** The server's total of wallet rows, which bounds the page size later requests may use. */
    private suspend fun getMaxWalletBillRowsForRequest() {
        repository.getWalletBills(1, 1).onSuccess { selectedPageSize = it.total.coerceIn(1, 50) }
    }

    /** Page 1 replaces the list; later pages append to it. */
    private suspend fun loadPage(page: Int, pageSize: Int) {
        _uiState.value = _uiState.value.copy(isLoading = page == 1, isLoadingMore = page > 1, errorMessage = null)
        repository.getWalletBills(page, pageSize)
            .onSuccess { result ->
                val items = if (page == 1) result.list else _uiState.value.items + result.list
                _uiState.value = _uiState.value.copy(isLoading = false, isLoadingMore = false, items = items, page = result.page,
                    pageSize = result.pageSize, hasMore = result.hasMore)
                _pageRequests.tryEmit(page)
            }
            .onFailure { e ->
                _uiState.value = _uiState.value.copy(isLoading = false, isLoadingMore = false, errorMessage = e.message)
                eventTracker.trackEvent("wallet_detail_load_fail", "page=$page")
            }
    }
}
