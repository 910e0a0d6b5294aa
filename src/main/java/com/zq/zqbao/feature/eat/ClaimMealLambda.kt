/*
 * Claims a meal reward with action "claim". After logging, it passes the key to
 * duplicateClaimGuard.block, records it, and sets loading. On success it forwards the response to
 * applyClaimResult with the caller's popup choice.
 */
package com.zq.zqbao.feature.eat

import kotlinx.coroutines.flow.update

internal suspend fun EatViewModel.claimMealLambda(
    mealKey: String,
    showRewardPopupAfterClaim: Boolean,
) {
    trackEatEvent(
        eventName = "perform_action",
        extra = "mealKey=$mealKey,action=claim,showRewardPopupAfterClaim=$showRewardPopupAfterClaim",
    )
    duplicateClaimGuard.block(2001, "eat_claim_$mealKey")
    // This is set before the request, so it keeps the key even when the claim fails.
    lastClaimMealKey = mealKey
    _uiState.update { it.copy(isLoading = true, error = null) }

    repository.claimReward(mealKey = mealKey, action = "claim")
        .onSuccess { response ->
            applyClaimResult(
                response = response,
                askedMealKey = mealKey,
                action = "claim",
                showRewardPopupAfterClaim = showRewardPopupAfterClaim,
            )
        }
        .onFailure { e ->
            _uiState.update {
                // Unlike the abandon path, there is no fallback text, so error becomes null when
                // the exception has no message.
                it.copy(
                    isLoading = false,
                    error = e.message,
                )
            }
        }
}
