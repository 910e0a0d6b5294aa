package com.zq.zqbao.data.remote.model

/** One recipe: its category, what it takes, how it is made, and whether the user collected it. */
data class RecipeData(
    val id: Long = 0L,
    val title: String = "",
    val cover: String = "",
    val categoryId: Long = 0L,
    val categoryName: String = "",
    val description: String = "",
    val ingredients: List<String> = emptyList(),
    val steps: List<String> = emptyList(),
    val collectCount: Int = 0,
    val collected: Boolean = false,
)

data class RecipeCategoryData(val id: Long = 0L, val name: String = "", val count: Int = 0)

/** A page of recipes (a category, a search or the user's collection). */
data class RecipePageResponse(
    val list: List<RecipeData> = emptyList(),
    val page: Int = 1,
    val pageSize: Int = 20,
    val total: Int = 0,
) {
    val hasMore: Boolean get() = page * pageSize < total
}

/** The recipe detail page: the recipe and others of its category. */
data class CaipuDetailResponse(val recipe: RecipeData = RecipeData(), val related: List<RecipeData> = emptyList())

data class RecipeCollectRequest(val recipeId: Long)

/** One video of the recipe video feed; [sort] orders the feed across pages. */
data class CaipuVideoItem(
    val id: Long = 0L,
    val sort: Int = 0,
    val name: String = "",
    val coverUrl: String = "",
    val videoUrl: String = "",
)

/** A page of the recipe video feed. */
data class CaipuVideoListResponse(
    val list: List<CaipuVideoItem> = emptyList(),
    val page: Int = 1,
    val pageSize: Int = 0,
    val totalPages: Int = 0,
)
