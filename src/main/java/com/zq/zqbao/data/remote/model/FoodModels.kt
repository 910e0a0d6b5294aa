package com.zq.zqbao.data.remote.model

/** One food of the library: its category and energy per 100 g. */
data class FoodItemData(
    val id: Long = 0L,
    val name: String = "",
    val categoryId: Long = 0L,
    val kcalPer100g: Double = 0.0,
)

/** A page of food search results for [keyword]. */
data class FoodSearchResponse(val keyword: String = "", val list: List<FoodItemData>? = null, val total: Int = 0)

data class FoodCategoryData(val id: Long = 0L, val name: String = "")

/** One logged portion: the food, its weight and the energy it brings. */
data class FoodRecordData(
    val id: Long = 0L,
    val food: FoodItemData = FoodItemData(),
    val grams: Double = 0.0,
    val kcal: Double = 0.0,
    val time: String = "",
)

/** The day's food log: its records, the energy in all and the day's target. */
data class FoodLogResponse(val date: String = "", val records: List<FoodRecordData> = emptyList(), val totalKcal: Double = 0.0, val targetKcal: Int = 0)

data class FoodRecordRequest(val foodId: Long, val grams: Double)

data class FoodTargetRequest(val targetKcal: Int)
