/*
 * Fetches a rewarded ad placement. The meal type serves as both eatMealType and sceneKey, and the
 * result may be null.
 */
package com.zq.zqbao.feature.eat

import app.ads2.AdType
import com.zq.zqbao.data.remote.model.AdPlacementData

internal suspend fun EatViewModel.rewardedAdLambda(
    eatMealType: String,
    gold: Int,
    trackingKey: String,
): AdPlacementData? {
    return adRepository.fetchPlacement(
        adType = AdType.REWARDED,
        eatMealType = eatMealType,
        gold = gold,
        sceneKey = eatMealType,
        trackingKey = trackingKey,
    )


}
