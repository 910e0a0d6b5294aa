package config

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build

/**
 * The app facts requests and socket messages carry, under the names their callers use: the
 * installed version and channel (see AppInfo).
 */
object AppConstants {
    val appVersion: String get() = AppInfo.VERSION_NAME
    val APP_VERSION: String get() = appVersion

    /**
     * What socket callers send when appVersion is blank. The build constants the original took it
     * from are not part of this tree, so there is nothing better to fall back on than "".
     */
    val defaultVersion: String = ""
    val DEFAULT_APP_VERSION: String get() = defaultVersion

    val channel: String get() = AppInfo.CHANNEL
    val CHANNEL: String get() = channel

    /**
     * Asks the launcher to pin this app's home-screen widget (its first widget provider). False
     * when the system is older than Android 8, the launcher can't pin or the app has no widget;
     * true only says the launcher will ask the user.
     */
    @JvmStatic
    fun requestPinWidget(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val manager = AppWidgetManager.getInstance(context) ?: return false
        if (!manager.isRequestPinAppWidgetSupported) return false
        val widget = manager.getInstalledProvidersForPackage(context.packageName, null).firstOrNull() ?: return false
        return manager.requestPinAppWidget(widget.provider, null, null)
    }
}
