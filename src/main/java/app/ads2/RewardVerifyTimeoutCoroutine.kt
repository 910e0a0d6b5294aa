/*
 * Runs one delayed check after video completion. It waits 45 seconds, and if the ad was shown and
 * is still not closed, it runs CloseTimeoutAction on the main dispatcher with the shared flags.
 */
package app.ads2

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

internal class RewardVerifyTimeoutCoroutine(
    private val shown: AtomicBoolean,
    private val closed: AtomicBoolean,
    private val showFailed: AtomicBoolean,
    private val isGameFlow: Boolean,
    private val rewardVerified: AtomicBoolean,
    private val sid: String,
    private val rewardManager: GromoreAdManager,
    private val showContext: RewardShowContext,
    private val videoCompleted: AtomicBoolean,
    private val onFinish: (Boolean) -> Unit,
    private val callback: AdRequest2?,
    private val activity: Activity
) {
    suspend fun run() {
        delay(45000L)
        // A close during the wait, or a show that never happened, makes the check end without
        // action.
        if (!shown.get() || closed.get()) return
        withContext(Dispatchers.Main.immediate) {
            CloseTimeoutAction(null, activity, callback, showContext, rewardManager, sid, closed, rewardVerified, showFailed, shown, videoCompleted, onFinish, isGameFlow).invokeSuspend(Unit)
        }
    }
}
