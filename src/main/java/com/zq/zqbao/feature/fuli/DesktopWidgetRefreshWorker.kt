// PLACEHOLDER: wt-13 writes this class
package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import config.AdConfig

/** Placeholder with the constructor the DI graph (SwitchingProvider / SingletonImpl) builds it with. */
class DesktopWidgetRefreshWorker(
    context: Context,
    params: WorkerParameters,
    private val dataProvider: FuliWidgetDataProvider,
    private val prefs: AdConfig,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = Result.failure()
}
