package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import config.AdConfig

/** Fetches the balance and redraws the desktop widget; retried when the server can't be reached. */
class DesktopWidgetRefreshWorker(
    context: Context,
    params: WorkerParameters,
    val provider: FuliWidgetDataProvider,
    val adConfig: AdConfig,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        if (adConfig.getToken().isNullOrBlank()) return Result.success()
        val data = provider.load() ?: return Result.retry()
        provider.saveShown(data)
        CaipuAppWidgetProvider.render(applicationContext, data)
        return Result.success()
    }
}
