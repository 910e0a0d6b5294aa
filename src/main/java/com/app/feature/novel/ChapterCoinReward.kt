/*
 * UI event carrying a token, a coin amount and nullable remote book and chapter ids.
 */
package com.app.feature.novel

data class ChapterCoinReward(
    @JvmField val token: Long,
    val coinAmount: Double,
    val remoteBookId: Long?,
    val remoteChapterId: Long?
) : NovelUiEvent
