/*
 * Clears a pending card selection after a fixed wait and returns the flip phase to "list".
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.delay

/**
 * 待选卡片超时重置协程。
 *
 * 等待 90 秒后，若待选卡片 ID 未变化，
 * 自动将待选卡片重置回列表状态。
 */

/**
 * 等待超时时间后，若待选卡片 ID 未变化则自动重置。
 *
 * @param viewModel 福利视图模型
 * @param expectedId 进入时的待选卡片 ID
 */
internal suspend fun pendingCardReset(
    viewModel: FuliViewModel,
    expectedId: Int
) {
    delay(90_000L)
    val currentId = viewModel.selectedCardId
    // Comparing IDs means a newer selection made during the delay is not reset.
    if (currentId == expectedId) {
        viewModel.selectedCardId = null
        viewModel.flipPhase = "list"
    }
}
