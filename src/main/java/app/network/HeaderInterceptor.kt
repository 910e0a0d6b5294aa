/*
 * Adds the session, device and build identifiers to each request, stamps it with the current time
 * in whole seconds, logs the app and company identifiers found on the built request, and passes it
 * on.
 */
package app.network

import android.content.Context
import config.AppConstants
import config.AdConfig
import okhttp3.Interceptor
import okhttp3.Response
import device.DeviceInfoProvider

class HeaderInterceptor(
    private val context: Context,
    private val userSession: AdConfig
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Epoch seconds by integer division, e.g. 12345678 ms becomes "12345".
        val timestamp = (System.currentTimeMillis() / 1000).toString()

        val builder = original.newBuilder()
            .header("token", userSession.getToken().orEmpty())
            .header("timestamp", timestamp)
            .header("language", userSession.getLanguage())
            .header("deviceId", userSession.getDeviceId().orEmpty())
            .header("channel", AppConstants.channel)
            .header("appVersion", AppConstants.appVersion)
            .header("oaid", userSession.getOaid().orEmpty())
            .header("imei", userSession.getImei().orEmpty())
            .header("appId", "17")
            .header("companyId", "20")
            .header("appid", "17")
            .header("companyid", "20")
            .header("ua", DeviceInfoProvider.getUserAgent(context))

        val request = builder.build()

        // Reading back from the built request shows what is actually sent; the camel-case and
        // lowercase lookups resolve to the same header.
        val companyIdResolved = request.header("companyId").orEmpty()
        val appIdResolved = request.header("appId").orEmpty()
        val companyidResolved = request.header("companyid").orEmpty()
        val appidResolved = request.header("appid").orEmpty()
        LogUtil.message(
            "请求应用标识: ${request.method} ${request.url.encodedPath}, " +
                "COMPANY_ID=$companyIdResolved, APP_ID=$appIdResolved, " +
                "companyid=$companyidResolved, appid=$appidResolved"
        )

        return chain.proceed(request)
    }
}
