package prefs

import android.content.Context

object PreferenceWriter {
    /** Writes [value] under [key] in the shared preferences file [name]. */
    @JvmStatic
    fun putInt(context: Context, name: String, key: String, value: Int) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }
}
