package config

import android.content.Context
import android.content.pm.PackageManager

/**
 * Facts of the installed app package, read from the running application: its version name and
 * its distribution channel, the UMENG_CHANNEL meta-data of its manifest (where Umeng reads it too).
 * Each is "" while no application runs or the package doesn't carry it.
 */
object AppInfo {
    val VERSION_NAME: String get() = read().versionName
    val CHANNEL: String get() = read().channel
    val channel: String get() = CHANNEL

    private class Facts(val versionName: String, val channel: String)

    private var readFrom: Context? = null
    private var facts = Facts("", "")

    /** Read once per application instance. */
    @Synchronized
    private fun read(): Facts {
        val app = currentApplication() ?: return Facts("", "")
        if (app !== readFrom) {
            val pm = app.packageManager
            val versionName = runCatching { pm.getPackageInfo(app.packageName, 0).versionName }.getOrNull()
            val metaData = runCatching {
                pm.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
            }.getOrNull()
            // A channel that is all digits is stored by the manifest as a number, not a string.
            facts = Facts(versionName.orEmpty(), metaData?.get("UMENG_CHANNEL")?.toString().orEmpty())
            readFrom = app
        }
        return facts
    }

    // The process's Application, which the framework keeps in ActivityThread; null before it exists.
    private fun currentApplication(): Context? = runCatching {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    }.getOrNull()
}
