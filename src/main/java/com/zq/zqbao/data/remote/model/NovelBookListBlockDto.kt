package com.zq.zqbao.data.remote.model

/** A list of books: the home's good-books block, the bookshelf, the history and search results. */
data class NovelBookListBlockDto(
    val title: String? = null,
    val books: List<NovelBookDetailDto>? = null,
    val pagination: NovelPaginationDto? = null,
)
