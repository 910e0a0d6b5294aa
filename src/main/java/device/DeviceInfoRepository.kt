package device

import android.content.Context
import android.os.Build
import config.AppConstants
import tracking.DeviceIds

/**
 * The local part of the device-info report made at launch: the facts it carries. Sending them
 * (reportDeviceInfo) needs the API, which is not part of this class yet.
 */
class DeviceInfoRepository(private val context: Context) {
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
