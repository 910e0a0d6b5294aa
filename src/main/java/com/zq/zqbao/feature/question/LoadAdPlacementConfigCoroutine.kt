package com.zq.zqbao.feature.question

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun QuestionViewModel.loadAdPlacementConfig() {
    try {
        val response = loadPlacementData() ?: return
        val config = response.placements
        val scene = response.scene
        // The first listed placement wins; the scene placement is used only when the list is null,
        // empty or its first id is null or blank.
        val placementId =
            config
                ?.firstOrNull()
                ?.placementId
                ?.takeIf { it.isNotBlank() }
                ?: scene?.placementId

        if (!placementId.isNullOrEmpty()) {
            _placementId = placementId

            // Only the exact string "1" enables auto-loading; it runs in its own coroutine so the
            // wait of up to 5 s does not hold back refresh().
            if (response.autoLoadAdv == "1") {
                viewModelScope.launch {
                    awaitUserReward(
                        placementId = placementId,
                    )
                }
            }
        }
        // Runs even with no placement, but is skipped when loadPlacementData returns null or
        // anything throws.
        refresh()
    } catch (e: Exception) {
        // Preloading is best-effort; failures are ignored.
    }
}
