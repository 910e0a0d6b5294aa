package tasks

import android.util.Log
import app.ads2.AdInitializer

/**
 * One attempt ([attempt] counts from 0) at closing the rewarded ad of [adSessionId]: finishes the
 * ad SDK activities still open. Posted several times with growing delays, since the SDK may take a
 * moment to bring its screen up or down; [mode] is the caller's close kind, kept as given.
 */
class CloseRewardTask(
    private val adSessionId: String,
    private val attempt: Int,
    private val mode: Int,
) : Runnable {
    override fun run() {
        val open = AdInitializer.openAdActivities()
        Log.d("CloseRewardTask", "close reward ad: adSessionId=$adSessionId, attempt=$attempt, mode=$mode, open=${open.size}")
        open.forEach { it.finish() }
    }
}
