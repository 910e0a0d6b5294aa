/*
 * Formats the overlay type, review mode, isDataLoaded (labelled showGiveUpButton), ecpm and rate
 * from ReaderUiState into a text line, then returns Unit.
 */
package com.app.feature.novel

class RewardOverlayLogger(
    private val itemListStyle: NovelRewardType,
    private val details: ReaderUiState,
    private val isDataLoaded: Boolean
) {
    suspend operator fun invoke(): Any {
        "书架红包/宝箱弹层渲染判定: overlay=$itemListStyle, isReviewMode=${details.isReviewMode}, " +
            "showGiveUpButton=$isDataLoaded, rewardedEcpmYuan=${details.rewardedEcpmYuan}, dhRate=${details.dhRate}"
        return Unit
    }
}
