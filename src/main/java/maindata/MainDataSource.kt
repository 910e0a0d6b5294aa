package maindata

import android.content.Context
import config.AdConfig
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/** What the main screen reads from the device: the saved tab settings, the login and today's time in the app. */
@Singleton
class MainDataSource @Inject constructor(val prefs: AdConfig) {
    private val usage = prefs.context.getSharedPreferences("main_usage", Context.MODE_PRIVATE)

    val novelHomeEnabled: Flow<Boolean> get() = prefs.novelHomeTabVisible
    val tabVisibility: Flow<Map<Int, Boolean>> get() = prefs.bottomTabVisibility
    fun isLoggedIn(): Boolean = prefs.isLoggedIn() && !prefs.token().isNullOrBlank()

    /** Seconds spent in the foreground today; a new day starts from 0. */
    fun usageSecondsToday(): Long =
        if (usage.getString("date", null) == LocalDate.now().toString()) usage.getLong("seconds", 0L) else 0L

    fun addUsageSeconds(seconds: Long) {
        usage.edit().putString("date", LocalDate.now().toString()).putLong("seconds", usageSecondsToday() + seconds).apply()
    }
}
