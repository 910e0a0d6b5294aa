package device

import android.content.Context
import android.webkit.WebSettings

/** The device's user agent, as the requests' "ua" header and the track body send it. */
object DeviceInfoProvider {
    @Volatile
    private var cached: String? = null

    /**
     * The WebView's default user agent, or the system's http.agent when no WebView can be had; read
     * once. Characters OkHttp refuses in a header value (anything outside printable ASCII, such as a
     * model name in Chinese) are left out.
     */
    fun getUserAgent(context: Context): String = cached ?: run {
        val raw = runCatching { WebSettings.getDefaultUserAgent(context) }.getOrNull()
            ?: System.getProperty("http.agent").orEmpty()
        raw.filter { it == '\t' || it in ' '..'~' }.also { cached = it }
    }
}
