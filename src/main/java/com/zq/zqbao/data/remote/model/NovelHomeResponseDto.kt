/*
 * Gson maps the home screen's JSON onto this class, grouping the search, category, audience tab,
 * ranking preview and good books blocks.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Each block is nullable and defaults to null, so callers must handle absent sections.
 */
data class NovelHomeResponseDto(
    @SerializedName("search")
    val search: NovelSearchDto? = null,
    @SerializedName("categoryEntry")
    val categoryEntry: NovelCategoryEntryDto? = null,
    @SerializedName("categories")
    val categories: List<NovelCategoryDto>? = null,
    @SerializedName("audienceTabs")
    val audienceTabs: List<NovelTabDto>? = null,
    @SerializedName("rankingPreview")
    val rankingPreview: NovelRankingPreviewDto? = null,
    @SerializedName("goodBooks")
    val goodBooks: NovelBookListBlockDto? = null,
)
