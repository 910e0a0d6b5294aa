/*
 * Emits one ChapterCoinReward to coinEvents, stamped with the current epoch milliseconds, with
 * coin, bookId and chapterId passed through even when the ids are null.
 */
package com.app.feature.novel

/**
 * 发出一次章节金币动画事件
 */
internal suspend fun CoinAnimationTrigger(
    source: String,
    coin: Double,
    bookId: Long?,
    chapterId: Long?,
    viewModel: NovelViewModel,
) {
    "小说章节金币动画触发: source=$source, coin=$coin, bookId=$bookId, chapterId=$chapterId"
    viewModel.coinEvents.emit(
        ChapterCoinReward(
            System.currentTimeMillis(),
            coin,
            bookId,
            chapterId,
        ),
    )
}
