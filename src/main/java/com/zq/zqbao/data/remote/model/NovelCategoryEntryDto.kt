package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 小说分类入口DTO
 */
data class NovelCategoryEntryDto(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null
)
