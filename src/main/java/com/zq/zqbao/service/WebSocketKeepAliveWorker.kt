package com.zq.zqbao.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zq.zqbao.data.remote.websocket.SocketHelper
import config.AdConfig
import config.AppInfo
import java.util.concurrent.TimeUnit

/** Reconnects the logged-in user's websocket when it dropped; built by the Hilt worker factory. */
class WebSocketKeepAliveWorker(
    context: Context,
    params: WorkerParameters,
    private val socketHelper: SocketHelper,
    private val adConfig: AdConfig,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val token = adConfig.token()
        if (!adConfig.isLoggedIn() || token.isNullOrBlank()) return Result.success()
        socketHelper.ensureConnection(token, AppInfo.VERSION_NAME, "cn")
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "websocket_keep_alive"

        /** Every 15 minutes (WorkManager's shortest period), one schedule per process. */
        fun schedule(context: Context) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<WebSocketKeepAliveWorker>(15, TimeUnit.MINUTES).build(),
            )
        }
    }
}
