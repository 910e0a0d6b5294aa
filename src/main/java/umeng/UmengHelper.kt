package umeng

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import config.AppInfo

/**
 * Umeng analytics for the app: the app key comes from the manifest's UMENG_APPKEY meta-data (the
 * sources don't carry it). Pre-init at launch collects nothing; [init] starts collection and runs
 * only once the privacy policy is agreed.
 */
object UmengHelper {
    @Volatile
    private var appKey: String = ""

    @Volatile
    var initialized = false
        private set

    fun isAppKeyValid(): Boolean = appKey.isNotBlank()

    /** The key with all but its first and last 4 characters hidden, for logs. */
    fun maskedAppKey(): String =
        if (appKey.length <= 8) "*".repeat(appKey.length) else appKey.take(4) + "*".repeat(appKey.length - 8) + appKey.takeLast(4)

    fun preInit(context: Context) {
        appKey = runCatching {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get("UMENG_APPKEY")?.toString()
        }.getOrNull().orEmpty()
        if (isAppKeyValid()) UMConfigure.preInit(context, appKey, AppInfo.CHANNEL)
    }

    fun init(context: Context) {
        if (initialized || !isAppKeyValid()) return
        UMConfigure.submitPolicyGrantResult(context, true)
        UMConfigure.init(context, appKey, AppInfo.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "")
        initialized = true
    }

    /** The page-start report of [activity]; skipped before [init], and never throws. */
    fun safeReportPageStart(activity: Activity) {
        if (!initialized) return
        runCatching { MobclickAgent.onResume(activity) }
    }
}
