package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import config.AdConfig

/** After a reward: fetches the balance and redraws the widget with the coins gained since it last showed. */
class DesktopWidgetRewardWorker(
    context: Context,
    params: WorkerParameters,
    val provider: FuliWidgetDataProvider,
    val adConfig: AdConfig,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        if (adConfig.getToken().isNullOrBlank()) return Result.success()
        val before = provider.lastShown()
        val data = provider.load() ?: return Result.retry()
        provider.saveShown(data)
        CaipuAppWidgetProvider.render(applicationContext, data, gain = before?.let { data.coins - it.coins } ?: 0.0)
        return Result.success()
    }
}
