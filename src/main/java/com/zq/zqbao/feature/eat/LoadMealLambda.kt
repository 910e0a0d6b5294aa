package com.zq.zqbao.feature.eat

/**
 * Delegates straight to fetchMealDetail with the type and source unchanged.
 */
internal suspend fun EatViewModel.loadMealLambda(
    mealType: String,
    source: String,
) {
    fetchMealDetail(mealType, source)
}
