/*
 * Observes lifecycle events for one of four page view models, chosen by kind. Kinds 2 and 3 and
 * the fallback act only on ON_RESUME. Kind 4 pauses a countdown on ON_STOP and restarts it on
 * ON_START, passing a flag through the view model between the two events. On resume, the eat and
 * walker branches first resume any pending ad and return early, and only otherwise act on the
 * cached page response. All state lives in the view models.
 */
package androidx.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.feature.eat.EatViewModel
import com.zq.zqbao.feature.feedback.MyFeedbackViewModel
import com.zq.zqbao.feature.fuli.CoinResult
import com.zq.zqbao.feature.fuli.RedBagRainViewModel
import com.zq.zqbao.feature.walker.ReadyStatus
import com.zq.zqbao.feature.walker.WalkerViewModel
import kotlin.math.ceil
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Lifecycle observer shared by several pages; [kind] selects which page reacts:
 * - 2: EatViewModel
 * - 3: MyFeedbackViewModel
 * - 4: RedBagRainViewModel
 * - otherwise: WalkerViewModel
 */
class PageLifecycleObserver(val page: Any?, val kind: Int) : LifecycleEventObserver {

    override fun onStateChanged(
        lifecycleOwner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Each kind reacts only to the events it checks.
        when (kind) {
            2 -> {
                if (event != Lifecycle.Event.ON_RESUME) return

                val vm = page as EatViewModel
                vm.logEvent("page_resumed", "")

                // Null or blank slots count as none. The makeup slot is checked before the
                // multiplier slot, so at most one ad resumes per event.
                val makeupSlot = vm.pendingMakeupSlot?.takeIf { it.isNotBlank() }
                if (makeupSlot != null) {
                    vm.resumeMakeupAd(makeupSlot, "onPageResumed_after_makeup_ad")
                    return
                }

                val multiplierSlot = vm.pendingMultiplierSlot?.takeIf { it.isNotBlank() }
                if (multiplierSlot != null) {
                    vm.resumeMultiplierAd(multiplierSlot, "onPageResumed_after_multiplier_ad")
                    return
                }

                // A not-started slot whose start time has passed needs a refresh; otherwise reschedule
                vm.pageResponse?.let { response ->
                    val now = System.currentTimeMillis()
                    // Only NOT_STARTED slots count, and a slot without a start time is skipped.
                    // For example, a start time one minute before now makes this true.
                    val hasStartedSlot = response.slots.orEmpty()
                        .filter { slot -> slot.state == "NOT_STARTED" }
                        .any { slot ->
                            val startMillis = EatViewModel.slotStartMillis(slot) ?: return@any false
                            startMillis.toLong() <= now
                        }

                    if (hasStartedSlot) {
                        vm.refreshPage()
                    } else {
                        // If no not-started slot has begun, including when there are none, the
                        // timer is rescheduled. If pageResponse is null, nothing happens.
                        vm.scheduleSlotTimer(response)
                    }
                }
            }
            3 -> {
                if (event != Lifecycle.Event.ON_RESUME) return
                val viewModel = page as MyFeedbackViewModel
                // The reload runs in the view model's scope, so it is cancelled when the view
                // model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.loadMyFeedback(true)
                }
            }
            // Pauses the countdown while the page is stopped and resumes it when started again
            4 -> {
                val viewModel = page as RedBagRainViewModel
                val mutableState = viewModel.mutableState
                when (event) {
                    Lifecycle.Event.ON_STOP -> {
                        val state = mutableState.value
                        // Only a round that is playing and not ended is paused.
                        if (state.status == CoinResult.Playing && !state.ended) {
                            val millis = state.remainingMillis
                            // A negative remainder is stored as 0.
                            viewModel.remainingMillis = if (millis < 0L) 0L else millis
                            // The flag lets ON_START restart only a countdown that this branch
                            // paused.
                            viewModel.resetFlag = true

                            // Both jobs are cancelled so the countdown does not keep running while
                            // the page is stopped.
                            viewModel.timerJob?.cancel()
                            viewModel.collectJob?.cancel()

                            // Seconds are rounded up and clamped to 0..30: 12,300 ms gives 13, and
                            // 0 ms gives 0.
                            mutableState.update {
                                val remaining = viewModel.remainingMillis
                                it.copy(
                                    remainingSeconds = ceil(remaining / 1000.0).toInt().coerceIn(0, 30),
                                    remainingMillis = remaining
                                )
                            }
                        }
                    }

                    Lifecycle.Event.ON_START -> {
                        // The flag is cleared first, so a later ON_START does not restart the
                        // countdown again.
                        if (viewModel.resetFlag) {
                            viewModel.resetFlag = false
                            val state = mutableState.value
                            if (state.status == CoinResult.Playing && !state.ended) {
                                // The countdown resumes from the saved milliseconds, not from a
                                // full round.
                                viewModel.startCountdown(viewModel.remainingMillis)
                            }
                        }
                    }

                    else -> {}
                }
            }
            else -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    val vm = page as WalkerViewModel
                    vm.logEvent("page_resumed", "")
                    vm.appendLog("走路赚钱页面回到前台")
                    vm.refreshState()
                    // A pending reward ad is resumed instead of exchanging steps.
                    val rewardSlot = vm.pendingRewardSlot
                    if (rewardSlot != null) {
                        vm.resumeRewardAd(rewardSlot.toLong(), "onPageResumed_after_reward_ad")
                        return
                    }

                    // Steps are exchanged only if there is a session, it is not yet exchanged, the
                    // status is ReadyStatus and canExchange allows it.
                    val session = vm.pageResponse ?: return
                    if (session.exchanged) return
                    if (vm.uiState.value.status != ReadyStatus) return
                    if (WalkerViewModel.canExchange(session)) {
                        vm.exchangeSteps()
                    }
                }
            }
        }
    }
}
