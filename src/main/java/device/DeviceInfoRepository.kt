package device

import android.content.Context
import android.os.Build
import com.zq.zqbao.data.remote.api.ApiService
import config.AppConstants
import tracking.DeviceIds

/** The device-info report made at launch: the facts it carries, sent by [reportDeviceInfo]. */
open class DeviceInfoRepository(private val context: Context, private val apiService: ApiService) {
    /** Sends [deviceInfo] to app/user/device-info; true when the server took it. */
    suspend fun reportDeviceInfo(ip: String?): Boolean =
        runCatching { apiService.reportDeviceInfo(deviceInfo(ip)).isSuccess }.getOrDefault(false)

    /** ip is the last address the app cached, "" when it has none. */
    fun deviceInfo(ip: String?): Map<String, Any> {
        val metrics = context.resources.displayMetrics
        return mapOf(
            "deviceId" to DeviceIds.getDeviceId(context),
            "androidId" to DeviceIds.getAndroidId(context),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "osVersion" to Build.VERSION.RELEASE,
            "sdkVersion" to Build.VERSION.SDK_INT,
            "screenWidth" to metrics.widthPixels,
            "screenHeight" to metrics.heightPixels,
            "density" to metrics.density,
            "ua" to DeviceInfoProvider.getUserAgent(context),
            "appVersion" to AppConstants.appVersion,
            "channel" to AppConstants.channel,
            "ip" to ip.orEmpty()
        )
    }
}
