/*
 * Builds a one-line diagnostic string of the reward overlay's render inputs, reporting hasMorePage
 * under the showGiveUpButton key alongside review mode and reward values.
 */
package com.app.feature.novel

import kotlinx.coroutines.CoroutineScope

internal class RewardOverlayDebugLog(
    private val overlay: RewardOverlay,
    private val state: ReaderUiState,
    private val hasMorePage: Boolean
) {
    operator fun invoke(showAllItems: CoroutineScope) {
        val details = "首页红包/宝箱弹层渲染判定: overlay=$overlay, isReviewMode=${state.isReviewMode}, showGiveUpButton=$hasMorePage, rewardedEcpmYuan=${state.rewardedEcpmYuan}, dhRate=${state.dhRate}"
    }
}
