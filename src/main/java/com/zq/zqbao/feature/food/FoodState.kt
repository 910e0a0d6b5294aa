package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.model.FoodItemData
import com.zq.zqbao.data.remote.model.FoodLogResponse
import com.zq.zqbao.data.remote.model.FoodSearchResponse

/** The food page's screens: the day's record, search, its results and the library by category. */
enum class FoodScreen { Record, Search, SearchResult, Library }

/** A library category and whether it is the one shown. */
data class FoodCategoryState(val id: Long, val name: String, val selected: Boolean = false)

/** Two values a callback takes together (a food id and a weight, as text). */
data class FoodPair(val first: String?, val second: String?)

/** The search: its keyword, whether it runs or ran, its answer and the history. */
data class FoodSearchState(
    val keyword: String = "",
    val loading: Boolean = false,
    val searched: Boolean = false,
    val searchResponse: FoodSearchResponse? = null,
    val history: List<String> = emptyList(),
    val error: String? = null,
) {
    val searchResult: List<FoodItemData> get() = searchResponse?.list.orEmpty()
}

/** Everything else the page shows: the day's log, the library and its categories. */
data class FoodUiState(
    val log: FoodLogResponse? = null,
    val categories: List<FoodCategoryState> = emptyList(),
    val library: List<FoodItemData> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null,
)
