package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 小说分类DTO
 */
data class NovelCategoryDto(
    @SerializedName(
        value = "categoryId",
        alternate = ["source_category_id", "sourceCategoryId"]
    )
    val categoryId: Long? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName(
        value = "name",
        alternate = ["source_category_name", "sourceCategoryName"]
    )
    val name: String? = null,
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName(
        value = "bookCount",
        alternate = [
            "count",
            "categoryCount",
            "sourceCategoryCount",
            "source_category_count",
            "COUNT(source_category_id)"
        ]
    )
    val bookCount: Int? = null,
    @SerializedName("selected")
    val selected: Boolean? = null
)
