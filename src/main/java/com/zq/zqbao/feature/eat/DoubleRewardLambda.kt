/*
 * Starts a doubled meal reward. It resolves a meal key, a record id and a reward pair id, storing
 * them on the view model, and then asks canDoubleRewardInternal whether doubling is allowed. If
 * so, it runs processDoubleReward for scene 35 with refreshAfterDoubleReward as the trailing
 * callback.
 */
package com.zq.zqbao.feature.eat

import android.app.Activity
import app.ads2.RewardPopupHelper
import kotlinx.coroutines.flow.update

internal suspend fun EatViewModel.doubleRewardLambda(
    mealKey: String,
    activity: Activity,
) {
    val trimmedMealKey = mealKey.trim()
    // Prefer the meal key stored on the slot, falling back to the requested one
    val normalizedMealKey = findSlot(trimmedMealKey)?.mealKey?.trim()?.takeIf { it.isNotBlank() }
        ?: trimmedMealKey
    // A key that is still blank after trimming and slot lookup stops here with an error, and
    // loading state is left unchanged.
    if (normalizedMealKey.isBlank()) {
        _uiState.update {
            it.copy(
                error = "未找到餐次信息，请刷新后重试",
            )
        }
        return
    }

    val resolvedMeal = findSlot(normalizedMealKey)
    lastClaimMealKey = normalizedMealKey
    // A stored positive record id wins over the slot's. A result of zero leaves
    // currentDoubleRewardRecordId as it was.
    val recordId = currentDoubleRewardRecordId.takeIf { it > 0L }
        ?: resolvedMeal?.recordId?.takeIf { it > 0L }
        ?: 0L
    if (recordId > 0L) {
        currentDoubleRewardRecordId = recordId
    }
    // The slot's pair id is preferred, then the previous non-blank one, then a default built from
    // the record id and the key.
    latestRewardPairId = resolvedMeal?.rewardPairId?.takeIf { it.isNotBlank() }
        ?: latestRewardPairId?.takeIf { it.isNotBlank() }
        ?: EatViewModel.buildDefaultRewardPairId(recordId, normalizedMealKey)
    val pairRecordId = currentDoubleRewardRecordId.takeIf { it > 0L }
        ?: resolvedMeal?.recordId?.takeIf { it > 0L }
        ?: 0L
    val rewardPairId = latestRewardPairId
        ?: EatViewModel.buildDefaultRewardPairId(pairRecordId, normalizedMealKey)
    latestRewardPairId = rewardPairId

    if (canDoubleRewardInternal(normalizedMealKey)) {
        val sceneName = RewardPopupHelper.getRewardSceneName(35)
        processDoubleReward(
            activity = activity,
            rewardPairId = rewardPairId,
            rewardId = "eat_meal",
            sceneId = 35,
            sceneName = sceneName,
            triggerSource = "eat_meal",
            null,
            null,
            null,
        ) { refreshAfterDoubleReward(normalizedMealKey) }
    } else {
        // When doubling is not allowed, only an error is set and no reward flow starts.
        _uiState.update {
            it.copy(
                error = "吃饭翻倍请求失败，请稍后重试",
            )
        }
    }
}
