/*
 * Gson maps the ranking page's JSON header onto this class: its titles, selected audience and tab,
 * type and category lists.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Audience tabs and ranking types share the NovelTabDto shape. Nothing here ties selectedAudience
 * to a tab entry.
 */
data class NovelRankingMetaDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("selectedAudience")
    val selectedAudience: String? = null,
    @SerializedName("audienceTabs")
    val audienceTabs: List<NovelTabDto>? = null,
    @SerializedName("rankingTypes")
    val rankingTypes: List<NovelTabDto>? = null,
    @SerializedName("categories")
    val categories: List<NovelCategoryDto>? = null,
)
