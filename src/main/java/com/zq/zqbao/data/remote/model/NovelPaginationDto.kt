package com.zq.zqbao.data.remote.model

/** Paging of a novel list; the total comes as totalItems or total. */
data class NovelPaginationDto(
    val page: Int? = null,
    val pageSize: Int? = null,
    val total: Int? = null,
    val totalItems: Int? = null,
    val totalPages: Int? = null,
    val hasMore: Boolean? = null,
)
