package app.ads2

import java.util.concurrent.ConcurrentHashMap

/**
 * The ad sessions whose reward popup has been shown, so a reward pushed twice (socket and query)
 * pops up once. A session leaves when it ends or its holder lets it go.
 */
object AdSessionTracker {
    private val shown: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** True the first time for [adSessionId]; false while it is marked. */
    fun tryMarkShown(adSessionId: String): Boolean = shown.add(adSessionId.trim())

    fun isShown(adSessionId: String): Boolean = adSessionId.trim() in shown

    fun endSession(adSessionId: String) {
        shown.remove(adSessionId.trim())
    }

    fun release(adSessionId: String) = endSession(adSessionId)
}
