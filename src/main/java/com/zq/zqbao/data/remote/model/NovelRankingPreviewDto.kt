package com.zq.zqbao.data.remote.model

/** The ranking block of app/novel/home: its tabs and the first books of the selected one. */
data class NovelRankingPreviewDto(
    val title: String? = null,
    val moreText: String? = null,
    val tabs: List<NovelTabDto>? = null,
    val books: List<NovelBookDetailDto>? = null,
)
