package com.zq.zqbao.data.remote.model

/** data of app/novel/books/{bookId}/chapters: the catalog page. */
data class NovelChapterListDto(
    val chapters: List<NovelChapterMetaDto>? = null,
    val pagination: NovelPaginationDto? = null,
)
