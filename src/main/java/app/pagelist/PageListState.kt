package app.pagelist

/**
 * 列表页通用状态。
 */
data class PageListState<T : Any>(
    val items: List<T> = emptyList(),
    val currentPage: Int = 1,
    val pageSize: Int = 20,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val isEmpty: Boolean = false,
    val error: String? = null
)
