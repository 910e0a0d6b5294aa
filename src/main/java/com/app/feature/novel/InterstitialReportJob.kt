/*
 * Calls adRepository.launchAdWork with INTERSTITIAL and a fixed false flag, passing the other
 * arguments in order and returning its result unchanged.
 */
package com.app.feature.novel

import app.ads2.AdType

/**
 * 以 INTERSTITIAL 类型调用广告处理，并返回其结果
 */
internal suspend fun InterstitialReportJob(
    viewModel: NovelViewModel,
    bookId: String,
    coinAmount: Int,
    chapterId: String,
    autoRequest: String,
): Any? {
    return viewModel.adRepository.launchAdWork(
        AdType.INTERSTITIAL,
        bookId,
        false,
        coinAmount,
        chapterId,
        autoRequest,
    )
}
