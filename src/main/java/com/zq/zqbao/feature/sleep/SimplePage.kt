package com.zq.zqbao.feature.sleep

/** One page of a paged list. */
data class SimplePage<T>(
    val list: List<T> = emptyList(),
    val page: Int = 1,
    val total: Int = 0,
    val hasMore: Boolean = false,
)
