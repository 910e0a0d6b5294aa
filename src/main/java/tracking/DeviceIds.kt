package tracking

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/** The ids the app tells the server this device by. */
object DeviceIds {
    private const val PREFS = "device_ids"
    private const val KEY_DEVICE_ID = "device_id"

    /**
     * A random id made on first use and kept in the app's own storage, so it stays the same until
     * the app's data is cleared or it is reinstalled.
     */
    @Synchronized
    fun getDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_DEVICE_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_DEVICE_ID, id).commit()
        return id
    }

    /** Settings.Secure.ANDROID_ID, or "" when the system gives none. */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
