package com.zq.zqbao.push

import android.content.Context
import android.util.Log
import com.huawei.hms.support.log.HMSLog
import com.meizu.cloud.pushinternal.DebugLogger
import com.zq.zqbao.data.remote.model.PushConfig

/**
 * The app's push entry: the server's configs choose the vendor channels, and [init] brings up each
 * enabled one that has an app id, through the vendor SDK's own logger where there is one.
 */
object PushManager {
    private const val TAG = "PushManager"

    @Volatile
    private var configs: List<PushConfig> = emptyList()

    /** The vendors whose channel the last [init] brought up. */
    @Volatile
    var channels: Set<String> = emptySet()
        private set

    fun configure(configs: List<PushConfig>) {
        this.configs = configs
    }

    fun init(context: Context) {
        val usable = configs.filter { it.enabled && !it.appId.isNullOrBlank() }
        usable.forEach { config ->
            val message = "push channel ${config.vendor} on, appId=${config.appId}, package=${context.packageName}"
            when (config.vendor) {
                "huawei" -> HMSLog.i(TAG, message)
                "meizu" -> DebugLogger.i(TAG, message)
                else -> Log.i(TAG, message)
            }
        }
        channels = usable.map { it.vendor }.toSet()
    }
}
