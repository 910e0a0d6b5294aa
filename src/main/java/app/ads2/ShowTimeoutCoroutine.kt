/*
 * Handles a rewarded show that never reports back. After 8 seconds with neither a show nor a close
 * callback, it reports a show failure and clears the reward state. It then runs
 * RewardTimeoutAction on the main dispatcher and finally reports the stage.
 */
package app.ads2

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

internal class ShowTimeoutCoroutine(
    private val shown: AtomicBoolean,
    private val closed: AtomicBoolean,
    private val showFailed: AtomicBoolean,
    private val manager: GromoreAdManager,
    private val sid: String,
    private val showContext: RewardShowContext,
    private val callback: AdRequest2?,
    private val activity: Activity,
    private val successCallback: AdCallback?
) {
    suspend fun run() {
        delay(8000L)
        // The compareAndSet on showFailed lets this branch run at most once; if the flag is
        // already set, nothing happens.
        if (!shown.get() && !closed.get() && showFailed.compareAndSet(false, true)) {
            val clearImp = showContext.codeId
            manager.reportAdEvent(AdType.REWARDED, AdEvent.SHOW_FAIL, sid, "show_callback_timeout", showContext.pairContext)
            val imp = clearImp ?: ""
            val chainFlowType = showContext.flowType ?: 0
            val chainAdPosition = showContext.adPosition ?: ""
            val pair = showContext.pairContext
            val preloadedStr = showContext.isPreloaded.toString()
            AdLog.d(
                "show_fail sdk=gromore adType=rewarded fromPreload=$preloadedStr, codeId=$imp, sid=$sid, reason=show_callback_timeout, flowType=$chainFlowType, adPosition=$chainAdPosition, rewardTaskKey=${pair?.rewardTaskKey ?: ""}, rewardPairId=${pair?.rewardPairId ?: ""}"
            )
            manager.clearRewardState(sid, clearImp)
            // Only the timeout action switches to the main dispatcher; the reports before and
            // after run in the caller's context.
            withContext(Dispatchers.Main.immediate) {
                RewardTimeoutAction(manager, successCallback, null).invokeSuspend(Unit)
            }
            manager.reportStage(clearImp, callback?.flowType ?: manager.lastFlowType, activity, "after_show_timeout")
        }
    }
}
