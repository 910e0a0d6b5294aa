package com.zq.zqbao.data.remote.model

/** data of app/novel/rankings: one ranking's books. */
data class NovelRankingListDto(
    val title: String? = null,
    val subtitle: String? = null,
    val rankingType: String? = null,
    val books: List<NovelBookDetailDto>? = null,
)
