/*
 * Reads the cached push channel configs on the IO dispatcher, applies them to the application,
 * then initializes PushManager. If reading or applying throws, the error is logged and PushManager
 * is still initialized, so push starts even without configs.
 */
package ad.callback

import com.solnoza.fhxsjsb.TikuApplication
import com.zq.zqbao.push.PushManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pushconfig.FetchPushConfigsTask

/**
 * 推送模块初始化。
 */
suspend fun CoroutineScope.pushInitCoroutine(application: TikuApplication) {
    try {
        val cachedChannels = withContext(Dispatchers.IO, FetchPushConfigsTask(application.pushConfigRepository))
        TikuApplication.applyPushConfigs(application, cachedChannels)

        PushManager.init(application)
        logMessage("推送模块初始化完成，配置条数=${cachedChannels.size}")
    } catch (e: Exception) {
        logMessage("推送模块初始化异常: ${e.message}")
        // 即使失败也初始化 PushManager
        PushManager.init(application)
    }
}
