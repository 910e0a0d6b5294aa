package com.zq.zqbao.feature.feedback

/** One page of a paged API list (the user's feedback tickets). */
data class PageResult<T>(
    val list: List<T> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 0,
    val hasMore: Boolean = false,
)
