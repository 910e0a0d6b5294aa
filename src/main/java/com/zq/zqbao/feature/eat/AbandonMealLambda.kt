/*
 * Claims the base meal reward without the multiplier: it logs the event, marks the UI loading, and
 * claims with action "abandon". On success it hands the response to applyClaimResult with the
 * reward popup turned off.
 */
package com.zq.zqbao.feature.eat

import kotlinx.coroutines.flow.update

internal suspend fun EatViewModel.abandonMealLambda(
    mealKey: String,
) {
    trackEatEvent(
        eventName = "claim_base_without_multiplier",
        extra = "mealKey=$mealKey",
    )
    _uiState.update { it.copy(isLoading = true, error = null) }

    repository.claimReward(mealKey = mealKey, action = "abandon")
        .onSuccess { response ->
            applyClaimResult(
                response = response,
                askedMealKey = mealKey,
                action = "abandon",
                showRewardPopupAfterClaim = false,
            )
        }
        .onFailure { e ->
            _uiState.update {
                // On failure, loading ends, and a fixed fallback text is used when the exception
                // has no message.
                it.copy(
                    isLoading = false,
                    error = e.message ?: "领取吃饭金币失败",
                )
            }
        }

}
