package com.zq.zqbao.feature.eat

/**
 * Resets internal state first, then loads meal detail for the key.
 */
internal suspend fun EatViewModel.resetAndLoadLambda(initialMealKey: String?, source: String) {
    resetStatesInternal()
    loadMealDetail(initialMealKey = initialMealKey, source = source)
}
