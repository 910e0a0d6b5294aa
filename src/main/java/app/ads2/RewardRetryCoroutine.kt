/*
 * After a fixed 2000 ms wait, the retry checks controller state under its lock. It then either
 * cancels every callback for the session or runs the load action on the main thread with the same
 * attempt and options.
 */
package app.ads2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Load the next rewarded ad after a short delay unless the rewarded load state has changed meanwhile. */
class RewardRetryCoroutine(
    val adController: GromoreAdManager,
    val callback: AdLoadCallback?,
    val sid: String,
    val sidPair: RewardLoadSession,
    val attempt: Int,
    val extra: String,
    val verbose: Boolean,
    val flags: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000L)
        // The retry is still wanted only when no rewarded ad is current or preloaded and the
        // stored rewarded session id and code id both still match this retry's session pair.
        val shouldLoadNext = synchronized(adController.lock) {
            adController.currentRewardAd == null &&
                adController.preloadedRewardAd == null &&
                adController.sidByType[AdType.REWARDED] == sidPair.sid &&
                adController.codeIdByType[AdType.REWARDED] == sidPair.codeId
        }
        if (!shouldLoadNext) {
            callback?.onFail(40006, "激励视频重试已取消")
            // Both the direct callback and every pending callback taken for sid receive failure
            // code 40006.
            adController.takePendingCallbacks(sid)
                .forEach { it.onFail(40006, "激励视频重试已取消") }
            return
        }
        withContext(Dispatchers.Main.immediate) {
            LoadAdAction(adController, sid, attempt, callback, extra, verbose, flags, null).invokeSuspend(Unit)
        }
    }
}
