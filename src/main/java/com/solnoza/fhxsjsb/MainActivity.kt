/*
 * Schedules timed interstitial ads for the main screen's tabs and preloads a rewarded video,
 * alongside hosting the Compose root and relaying lifecycle events to analytics and the view
 * model. Configured "cpN" intervals become entries in cpIndexToTarget, and one coroutine loop
 * sleeps until the earliest entry is due, then turns it into pendingInterstitial.
 * tryShowPendingInterstitial checks lifecycle, surface and tab. requestInterstitial first fetches
 * a placement codeId, then loads the ad, and each stage calls tryShowPendingInterstitial again
 * until the ad shows. The close callback clears the request and restarts that tab's countdown.
 * Flags, retry timestamps and identity checks on pendingInterstitial stop duplicate or stale work.
 */
package com.solnoza.fhxsjsb

import app.ads2.AdConfigRepository
import app.ads2.AdType2
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dispatch.AdRequest2
import com.solnoza.fhxsjsb.feature.main.MainViewModel
import com.umeng.analytics.MobclickAgent
import com.zq.zqbao.feature.fuli.FuliRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ad.callback.BaseHiltActivity
import ad.callback.DesktopWidgetTarget
import ad.callback.MainTabInterstitialTarget
import ad.callback.PendingInterstitial
import ad.callback.parseWidgetTarget
import music.BgMusicManager
import config.AdConfig
import app.style.MainScreenState
import app.style.SettingsStore
import umeng.UmengHelper

@AndroidEntryPoint
class MainActivity : BaseHiltActivity() {

    @Inject
    lateinit var adConfigRepository: AdConfigRepository

    @Inject
    lateinit var advHelper: GromoreAdManager

    @Inject
    lateinit var fuliRepository: FuliRepository

    @Inject
    lateinit var settingsStore: SettingsStore

    @Inject
    lateinit var prefs: AdConfig

    @Inject
    lateinit var bgMusicManager: BgMusicManager

    @Inject
    lateinit var rewardedAdPromptHandler: RewardedAdPromptHandler

    val mainViewModel: MainViewModel by viewModels()
    private val mainScreenViewModel: MainScreenState by viewModels()
    /**
     * Widget target parsed from the launch or latest intent; setContent reads it, so replacing it
     * in onNewIntent recomposes MainRoot with the new target.
     */
    private val launchIntentState = mutableStateOf<DesktopWidgetTarget?>(null)
    /**
     * One timer entry per configured tab index, holding its interval in seconds and its next due
     * time in SystemClock.elapsedRealtime milliseconds; entries are added or removed only by
     * refreshTargets, rescheduleTarget and stopGlobalTimers' caller.
     */
    private val cpIndexToTarget = linkedMapOf<Int, MainTabInterstitialTarget>()
    private val splashHoldState = mutableStateOf(false)
    /**
     * Whether the main tab surface is currently shown; with activeCpIndex it is written only by
     * onSurfaceChanged and decides whether a due interstitial may be shown now.
     */
    private var activeSurface = false
    private var activeCpIndex: Int? = null
    private var globalTimerJob: Job? = null
    /**
     * At most one interstitial request exists at a time; async stages compare it with === against
     * the request they started from, so a replaced or cleared request makes their results be
     * discarded.
     */
    internal var pendingInterstitial: PendingInterstitial? = null
    private var placementJob: Job? = null
    private var loadJob: Job? = null
    /**
     * placementLoading and loadingCpIndex cover the placement lookup, while loading and
     * loadingCodeId cover the ad load; both pairs are set before their coroutine starts, so a
     * second caller sees the work as in progress.
     */
    private var placementLoading = false
    private var loadingCpIndex: Int? = null
    private var loading = false
    private var loadingCodeId: String? = null
    /**
     * Elapsed-realtime instants before which a new placement lookup or ad load is refused; each is
     * set 10 s ahead after a failure and reset to 0 when pending work is cleared.
     */
    private var placementRetryAtMs = 0L
    private var loadRetryAtMs = 0L
    /**
     * showing is true from the start of a show until its close callback; showToken increases on
     * every show so callbacks from an older show are ignored.
     */
    private var showing = false
    private var showToken = 0L
    private var rewardJob: Job? = null
    /**
     * Last rewarded codeId returned by the placement lookup, reused to check for a ready cached ad
     * before starting a new preload.
     */
    private var rewardCodeIdOverride: String? = null
    private var rewardPreloading = false

    /** Returns a human-readable state string for rewarded video preload debugging. */
    private fun buildAdStateLog(codeIdOverride: String? = null): String {
        // An explicit codeIdOverride takes precedence over the cached one when checking readiness;
        // if both are blank, cachedReady is reported false without asking the ad manager.
        val cachedCodeId = rewardCodeIdOverride?.trim().orEmpty()
        val requestedCodeId = codeIdOverride?.trim().orEmpty()
        val readyCodeId = requestedCodeId.ifBlank { cachedCodeId }
        val cachedReady = if (readyCodeId.isNotBlank()) {
            advHelper.isAdReady(AdType2.REWARDED, readyCodeId)
        } else {
            false
        }
        return "privacyAgreed=${prefs.privacyAgreed}, autoLoadAdv=${prefs.autoLoadAdv}, " +
                "preloading=$rewardPreloading, jobActive=${rewardJob?.isActive == true}, " +
                "cachedCodeId=$cachedCodeId, requestCodeId=$requestedCodeId, " +
                "readyCodeId=$readyCodeId, cachedReady=$cachedReady, " +
                "userId=${prefs.userId()}, lifecycle=${lifecycle.currentState}, " +
                "finishing=${isFinishing}, destroyed=${isDestroyed}"
    }

    /** Returns a human-readable state string for main tab interstitial debugging. */
    internal fun describeInterstitialState(request: PendingInterstitial?): String {
        // All durations use elapsedRealtime, which is the same clock the targets are scheduled
        // with; -1 marks "no next target" or "no pending request", and remaining retry times are
        // clamped to 0 once passed.
        val nowMs = SystemClock.elapsedRealtime()
        val nextTarget = findNextTarget(nowMs)
        val pendingCodeId = request?.codeId?.trim().orEmpty()
        val pendingReady = if (pendingCodeId.isNotBlank()) {
            advHelper.isAdReady(AdType2.INTERSTITIAL, pendingCodeId)
        } else {
            false
        }
        val targets = cpIndexToTarget.values.sortedBy { it.cpIndex }
        val nextDueInMs = if (nextTarget != null) {
            (nextTarget.nextDueAtMs - nowMs).coerceAtLeast(0L)
        } else {
            -1L
        }
        val pendingAgeMs = if (request != null) nowMs - request.requestedAtElapsedMs else -1L
        // Reports the interstitial codeId the ad manager has cached under the "default" key, which
        // may differ from the pending request's codeId.
        val loadedCodeId = advHelper.getCachedCodeId(AdType2.INTERSTITIAL, "default").orEmpty()
        val placementRetryInMs = (placementRetryAtMs - nowMs).coerceAtLeast(0L)
        val loadRetryInMs = (loadRetryAtMs - nowMs).coerceAtLeast(0L)
        return "activeSurface=$activeSurface, activeCpIndex=$activeCpIndex, lifecycle=${lifecycle.currentState}, " +
                "schedulerActive=${globalTimerJob?.isActive == true}, targets=$targets, " +
                "nextTarget=${nextTarget?.cpIndex}, nextDueInMs=$nextDueInMs, " +
                "pendingCpIndex=${request?.cpIndex}, pendingInterval=${request?.intervalSec}, " +
                "pendingFlowType=${request?.flowType}, pendingCodeId=$pendingCodeId, pendingAgeMs=$pendingAgeMs, " +
                "pendingReady=$pendingReady, placementLoading=$placementLoading, " +
                "placementLoadingCpIndex=$loadingCpIndex, placementJobActive=${placementJob?.isActive == true}, " +
                "loading=$loading, loadingCodeId=${loadingCodeId.orEmpty()}, " +
                "loadJobActive=${loadJob?.isActive == true}, showing=$showing, showToken=$showToken, " +
                "loadedCodeId=$loadedCodeId, placementRetryInMs=$placementRetryInMs, " +
                "loadRetryInMs=$loadRetryInMs, fk=${prefs.fkMode()}, cpTabs=${prefs.cpTabs()}, " +
                "finishing=$isFinishing, destroyed=$isDestroyed"
    }

    /** Due targets first (active tab preferred), otherwise the target that falls due soonest. */
    private fun findNextTarget(nowMs: Long): MainTabInterstitialTarget? {
        // Example with cp1 due at 5000 ms, cp2 due at 3000 ms and active tab 1: at now=4000 only
        // cp2 is due, so cp2 is picked; at now=6000 both are due and the active cp1 wins; at
        // now=1000 none is due and cp2, due soonest, is returned.
        if (cpIndexToTarget.isEmpty()) return null
        val dueTargets = cpIndexToTarget.values
            .filter { it.nextDueAtMs <= nowMs }
            .sortedWith(compareBy({ it.nextDueAtMs }, { it.cpIndex }))
        if (dueTargets.isNotEmpty()) {
            // Among due targets the active tab is preferred, so the timer fires for the tab the
            // user is looking at rather than the one that became due first.
            val activeDue = activeCpIndex?.let { activeIndex ->
                dueTargets.firstOrNull { it.cpIndex == activeIndex }
            }
            if (activeDue != null) return activeDue
            return dueTargets.first()
        }
        // Nothing is due yet, so the loop sleeps until the earliest target; equal due times are
        // broken by the lower cpIndex.
        return cpIndexToTarget.values.minWithOrNull { left, right ->
            val compareByDue = compareValues(left.nextDueAtMs, right.nextDueAtMs)
            if (compareByDue != 0) compareByDue else compareValues(left.cpIndex, right.cpIndex)
        }
    }

    /**
     * Returns null when an interstitial may run for this tab; otherwise it returns a reason
     * string. Reasons containing review_mode_fk or cpTab_off are treated as final by
     * isSkippedReason. fkMode 1 blocks every tab, and a missing or non-positive configured
     * interval blocks just that tab.
     */
    private fun blockReason(cpIndex: Int?): String? {
        if (prefs.fkMode() == 1) {
            return "review_mode_fk"
        }
        if (cpIndex == null) {
            return "cpIndex_null"
        }
        val interval = prefs.intervalFor(cpIndex)
        if (interval <= 0) {
            return "cpTab_off(cpIndex=$cpIndex,interval=$interval)"
        }
        return null
    }

    /**
     * Starts the single scheduling loop unless there are no targets or a loop is already active,
     * so repeated calls from refreshTargets and rescheduleTarget never create parallel loops.
     */
    private fun armGlobalTimer(reason: String) {
        if (cpIndexToTarget.isEmpty()) {
            AdRequest2.log(
                "\u4e3bTab\u63d2\u5c4f\u5168\u5c40\u8ba1\u65f6\u5668\u4e0d\u542f\u52a8: reason=$reason targets_empty, ${describeInterstitialState(pendingInterstitial)}"
            )
            return
        }
        if (globalTimerJob?.isActive == true) {
            AdRequest2.log(
                "\u4e3bTab\u63d2\u5c4f\u5168\u5c40\u8ba1\u65f6\u5668\u590d\u7528: reason=$reason, ${describeInterstitialState(pendingInterstitial)}"
            )
            return
        }
        val job = lifecycleScope.launch {
            AdRequest2.log(
                "\u4e3bTab\u63d2\u5c4f\u5168\u5c40\u8ba1\u65f6\u5668\u542f\u52a8: reason=$reason, ${describeInterstitialState(pendingInterstitial)}"
            )
            // Each pass re-reads the map, so targets added or removed while sleeping are seen when
            // the current delay ends; the loop exits once the map is empty or no target is found.
            while (isActive && cpIndexToTarget.isNotEmpty()) {
                val nowMs = SystemClock.elapsedRealtime()
                val target = findNextTarget(nowMs) ?: break
                val delayMs = target.nextDueAtMs - nowMs
                if (delayMs > 0L) {
                    AdRequest2.log(
                        "\u4e3bTab\u63d2\u5c4f\u4e0b\u4e00\u4e2a\u8ba1\u65f6\u76ee\u6807: cpIndex=${target.cpIndex} interval=${target.intervalSec}s dueInMs=$delayMs, ${describeInterstitialState(pendingInterstitial)}"
                    )
                    delay(delayMs)
                    continue
                }
                // A due target is not rescheduled here; it stays due until the shown ad closes or
                // a block reschedules it, so while a request is pending this branch runs again
                // every second and retries the show.
                handleTimerDue(target.cpIndex)
                // a due target that stays pending is re-checked once per second
                delay(1_000L)
            }
        }
        // Only clears globalTimerJob if it still refers to this job, so a newer loop started after
        // cancellation is not forgotten.
        job.invokeOnCompletion {
            if (globalTimerJob === job) {
                globalTimerJob = null
            }
            AdRequest2.log(
                "\u4e3bTab\u63d2\u5c4f\u5168\u5c40\u8ba1\u65f6\u5668\u7ed3\u675f: reason=$reason, ${describeInterstitialState(pendingInterstitial)}"
            )
        }
        globalTimerJob = job
    }

    /**
     * Called by the loop for the chosen due tab; if a request already exists it only retries that
     * request, otherwise it creates a new one for this tab.
     */
    private fun handleTimerDue(cpIndex: Int) {
        if (pendingInterstitial != null || showing) {
            AdRequest2.log(
                "\u4e3bTab\u63d2\u5c4f\u5230\u671f\u5ffd\u7565: reason=timer_due cpIndex=$cpIndex pendingOrShowing, " +
                        describeInterstitialState(pendingInterstitial)
            )
            // Retrying on each 1 s tick is what drives a pending request forward after backoff or
            // after the user returns to the right tab.
            if (!showing) tryShowPendingInterstitial("timer_recheck")
            return
        }
        val intervalSec = prefs.intervalFor(cpIndex)
        val blockedReason = blockReason(cpIndex)
        if (blockedReason != null) {
            AdRequest2.logError(
                "\u4e3bTab\u63d2\u5c4f\u5230\u671f\u4f46\u914d\u7f6e\u963b\u585e: reason=timer_due cpIndex=$cpIndex blocked=$blockedReason, ${describeInterstitialState(pendingInterstitial)}"
            )
            // A blocked tab restarts its countdown instead of staying due; with a non-positive
            // interval rescheduleTarget removes the target entirely.
            rescheduleTarget(cpIndex, intervalSec)
            return
        }
        val target = cpIndexToTarget[cpIndex]
        if (target == null) {
            AdRequest2.logError(
                "\u4e3bTab\u63d2\u5c4f\u5230\u671f\u4f46\u76ee\u6807\u7f3a\u5931: reason=timer_due cpIndex=$cpIndex, ${describeInterstitialState(pendingInterstitial)}"
            )
            // The target can be absent if the map changed between findNextTarget and this call;
            // nothing is created then.
            return
        }
        // codeId starts null, so the first show attempt goes through the placement lookup.
        // flowType is cpIndex plus 113, with negative indexes clamped to 0, so cpIndex 2 gives
        // 115.
        pendingInterstitial = PendingInterstitial(
            cpIndex = cpIndex,
            intervalSec = target.intervalSec,
            codeId = null,
            flowType = cpIndex.coerceAtLeast(0) + 113,
            requestedAtElapsedMs = SystemClock.elapsedRealtime(),
        )
        AdRequest2.log(
            "\u4e3bTab\u63d2\u5c4f\u8fdb\u5165\u5f85\u5c55\u793a: reason=timer_due cpIndex=$cpIndex interval=${target.intervalSec}s activeCpIndex=$activeCpIndex activeSurface=$activeSurface, ${describeInterstitialState(pendingInterstitial)}"
        )
        tryShowPendingInterstitial("timer_due")
    }

    /**
     * Entry point for the privacy-agreed callback from MainRoot; without agreement nothing is
     * started.
     */
    private fun startPrivacyGatedPreload() {
        if (!prefs.privacyAgreed) {
            return
        }
        lifecycleScope.launch {
            preloadRewardedVideo("privacy_agreed")
        }
    }

    /**
     * Starts at most one rewarded preload: it is skipped without privacy agreement, when
     * autoLoadAdv is not "1" after trimming, when a cached ad is already ready, or when a preload
     * job is still running.
     */
    private fun preloadRewardedVideo(reason: String) {
        AdRequest2.log(
            "\u4e3b\u5165\u53e3\u6fc0\u52b1\u89c6\u9891\u9884\u52a0\u8f7d\u5165\u53e3: reason=$reason, ${buildAdStateLog(null)}"
        )
        if (!prefs.privacyAgreed) {
            AdRequest2.log(
                "\u4e3b\u5165\u53e3\u6fc0\u52b1\u89c6\u9891\u9884\u52a0\u8f7d\u8df3\u8fc7: reason=$reason privacy_not_agreed, ${buildAdStateLog(null)}"
            )
            return
        }
        if (prefs.autoLoadAdv.trim() != "1") {
            AdRequest2.log(
                "\u4e3b\u5165\u53e3\u6fc0\u52b1\u89c6\u9891\u9884\u52a0\u8f7d\u8df3\u8fc7: reason=$reason autoLoadAdv=${prefs.autoLoadAdv}, ${buildAdStateLog(null)}"
            )
            return
        }
        // Both the flag and the job state are checked, because rewardPreloading is only set once
        // the launched coroutine begins running.
        if (!rewardPreloading && rewardJob?.isActive != true) {
            val cachedCodeId = rewardCodeIdOverride?.trim().orEmpty()
            if (cachedCodeId.isNotBlank() && advHelper.isAdReady(AdType2.REWARDED, cachedCodeId)) {
                AdRequest2.log(
                    "\u4e3b\u5165\u53e3\u6fc0\u52b1\u89c6\u9891\u9884\u52a0\u8f7d\u8df3\u8fc7: \u5df2\u6709\u53ef\u7528\u7f13\u5b58 codeId=$cachedCodeId reason=$reason, ${buildAdStateLog(cachedCodeId)}"
                )
                return
            }
            rewardJob = lifecycleScope.launch {
                rewardPreloading = true
                try {
                    // The placement lookup supplies the codeId; a failed result or a blank codeId
                    // ends the preload without touching the cached codeId.
                    val placementResult = adConfigRepository.ensureRewardedPlacement()
                    val effectiveCodeId = placementResult.codeId?.trim().orEmpty()
                    if (!placementResult.success || effectiveCodeId.isBlank()) {
                        AdRequest2.log(
                            "主入口激励视频预加载跳过: reason=$reason 广告位准备失败, ${buildAdStateLog(effectiveCodeId)}"
                        )
                        return@launch
                    }
                    // The codeId is stored before the readiness check, so later calls can detect a
                    // ready ad without another lookup.
                    rewardCodeIdOverride = effectiveCodeId
                    if (advHelper.isAdReady(AdType2.REWARDED, effectiveCodeId)) {
                        AdRequest2.log(
                            "主入口激励视频预加载命中缓存: reason=$reason codeId=$effectiveCodeId, ${buildAdStateLog(effectiveCodeId)}"
                        )
                        return@launch
                    }
                    advHelper.preloadRewarded(this@MainActivity, effectiveCodeId)
                } finally {
                    // Runs on success, early return, exception or cancellation, so the next call
                    // is never blocked by a stale flag.
                    rewardPreloading = false
                }
            }
            return
        }
        AdRequest2.log(
            "\u4e3b\u5165\u53e3\u6fc0\u52b1\u89c6\u9891\u9884\u52a0\u8f7d\u590d\u7528\u8fdb\u884c\u4e2d\u4efb\u52a1: reason=$reason, ${buildAdStateLog(null)}"
        )
    }

    /**
     * Central decision point, called by the timer, lifecycle, surface changes and finished async
     * stages. Checks run in this order: showing, lifecycle and tab blocks, in-flight work, codeId
     * presence, cache readiness. Only when all pass is the ad shown.
     */
    private fun tryShowPendingInterstitial(reason: String) {
        val request = pendingInterstitial ?: return
        AdRequest2.log(
            "\u4e3bTab\u5f85\u5c55\u793a\u63d2\u5c4f\u68c0\u67e5\u5165\u53e3: reason=$reason, ${describeInterstitialState(request)}"
        )
        if (showing) {
            AdRequest2.log(
                "\u4e3bTab\u5f85\u5c55\u793a\u63d2\u5c4f\u7b49\u5f85: reason=$reason cpIndex=${request.cpIndex} showing=true, ${describeInterstitialState(request)}"
            )
            return
        }
        // The activity must be resumed, the main tab surface active and the user on the tab the
        // request was made for; only then are configuration blocks checked.
        val activityResumed = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        val blockedReason = when {
            !activityResumed -> "activity_not_resumed(${lifecycle.currentState})"
            !activeSurface -> "main_tab_surface_inactive"
            activeCpIndex != request.cpIndex -> "cpIndex_changed(active=$activeCpIndex,timer=${request.cpIndex})"
            else -> {
                // Falls back to checking whether the configured interval differs from the one the
                // request was made with, e.g. the request holds 30 but config now returns 60,
                // giving interval_changed(latest=60,timer=30).
                blockReason(request.cpIndex)
                    ?: prefs.intervalFor(request.cpIndex).takeIf { it != request.intervalSec }
                        ?.let { "interval_changed(latest=$it,timer=${request.intervalSec})" }
                        ?: showing.takeIf { it }?.let { "interstitial_showing" }
            }
        }
        if (blockedReason != null) {
            AdRequest2.log(
                "\u4e3bTab\u5f85\u5c55\u793a\u63d2\u5c4f\u6682\u4e0d\u5c55\u793a: reason=$reason cpIndex=${request.cpIndex} blocked=$blockedReason, ${describeInterstitialState(request)}"
            )
            // the user switched tabs: take over the active tab if its own timer is already due
            if (
                blockedReason.contains("cpIndex_changed") &&
                !showing && !placementLoading && !loading
            ) {
                val activeIndex = activeCpIndex
                if (activeIndex != null && activeIndex != request.cpIndex) {
                    val nowElapsed = SystemClock.elapsedRealtime()
                    val activeTarget = cpIndexToTarget[activeIndex]
                    if (activeTarget != null && activeTarget.nextDueAtMs <= nowElapsed) {
                        val activeBlocked = blockReason(activeIndex)
                        if (activeBlocked == null) {
                            pendingInterstitial = PendingInterstitial(
                                cpIndex = activeTarget.cpIndex,
                                intervalSec = activeTarget.intervalSec,
                                codeId = null,
                                flowType = activeTarget.cpIndex.coerceAtLeast(0) + 113,
                                requestedAtElapsedMs = nowElapsed,
                            )
                            AdRequest2.log(
                                "\u4e3bTab\u5f85\u5c55\u793a\u63d2\u5c4f\u5207\u6362\u5230\u5f53\u524d\u5df2\u5230\u671fTab: reason=$reason oldCpIndex=${request.cpIndex} newCpIndex=${activeTarget.cpIndex}, ${describeInterstitialState(pendingInterstitial)}"
                            )
                            tryShowPendingInterstitial("switch_to_active_due/$reason")
                            return
                        }
                        AdRequest2.log(
                            "\u4e3bTab\u5f85\u5c55\u793a\u63d2\u5c4f\u5207\u6362\u5230\u5f53\u524dTab\u8df3\u8fc7: reason=$reason activeCpIndex=$activeIndex blocked=$activeBlocked, ${describeInterstitialState(request)}"
                        )
                    }
                }
            }
            // Final reasons drop the request and restart the tab's countdown with the current
            // interval, or remove the tab if that interval is now non-positive.
            if (blockedReason.isSkippedReason()) {
                AdRequest2.log(
                    "\u4e3bTab\u5f85\u5c55\u793a\u63d2\u5c4f\u56e0\u7ec8\u6001\u963b\u585e\u6e05\u7406: reason=$reason blocked=$blockedReason, ${describeInterstitialState(request)}"
                )
                pendingInterstitial = null
                rescheduleTarget(request.cpIndex, prefs.intervalFor(request.cpIndex))
                return
            }
            // Temporary blocks such as not resumed, inactive surface or a tab mismatch still start
            // the placement lookup or load, so an ad can be ready when the block lifts.
            requestInterstitial("blocked/$reason")
            return
        }
        // In-flight placement or load coroutines call this method again when they succeed, so
        // waiting here is enough.
        if (placementLoading || loading) {
            AdRequest2.log(
                "\u4e3bTab\u5f85\u5c55\u793a\u63d2\u5c4f\u7b49\u5f85\u52a0\u8f7d: reason=$reason cpIndex=${request.cpIndex} placementLoading=$placementLoading loadingCodeId=${loadingCodeId.orEmpty()}, ${describeInterstitialState(request)}"
            )
            return
        }
        val codeId = request.codeId?.trim().orEmpty()
        if (codeId.isBlank()) {
            requestInterstitial("missing_codeId/$reason")
            return
        }
        // A codeId without a ready ad means the load has not happened yet or the cached ad was
        // consumed or expired, so a load is requested.
        if (!advHelper.isAdReady(AdType2.INTERSTITIAL, codeId)) {
            val cachedCodeId = advHelper.getCachedCodeId(AdType2.INTERSTITIAL, "default").orEmpty()
            AdRequest2.log(
                "\u4e3bTab\u5f85\u5c55\u793a\u63d2\u5c4f\u65e0\u53ef\u7528\u7f13\u5b58: reason=$reason cpIndex=${request.cpIndex} codeId=$codeId loadedCodeId=$cachedCodeId, ${describeInterstitialState(request)}"
            )
            requestInterstitial("cache_miss/$reason")
            return
        }

        AdRequest2.log(
            "\u4e3bTab\u5f85\u5c55\u793a\u63d2\u5c4f\u547d\u4e2d\u7f13\u5b58\u51c6\u5907\u5c55\u793a: reason=$reason codeId=$codeId, ${describeInterstitialState(request)}"
        )
        val source = "pending/$reason"
        AdRequest2.log(
            "\u4e3bTab\u63d2\u5c4f\u5c55\u793a\u5165\u53e3: source=$source codeId=$codeId, ${describeInterstitialState(request)}"
        )
        if (showing) {
            AdRequest2.log(
                "\u4e3bTab\u63d2\u5c4f\u5c55\u793a\u8df3\u8fc7: source=$source showing=true, ${describeInterstitialState(request)}"
            )
            return
        }
        if (!advHelper.isAdReady(AdType2.INTERSTITIAL, codeId)) {
            AdRequest2.logError(
                "\u4e3bTab\u63d2\u5c4f\u5c55\u793a\u524d\u7f13\u5b58\u4e22\u5931: source=$source codeId=$codeId, ${describeInterstitialState(request)}"
            )
            requestInterstitial("show_ready_cache_lost/$source")
            return
        }
        // showing is set before showInterstitial is called, so any re-entrant call during the show
        // stops at the showing checks. The token pins this show's callbacks to this attempt.
        showing = true
        val token = ++showToken
        var shown = false
        var finished = false
        AdRequest2.log(
            "\u4e3bTab\u63d2\u5c4f\u5f00\u59cb\u5c55\u793a: source=$source cpIndex=${request.cpIndex}, flowType=${request.flowType}, codeId=$codeId, showToken=$token, ${describeInterstitialState(request)}"
        )
        advHelper.showInterstitial(
            this@MainActivity,
            {
                // The first callback only records that the ad was displayed; it is ignored after
                // the show finished or once a newer show has started.
                if (!finished && token == showToken) {
                    shown = true
                    AdRequest2.log(
                        "主Tab插屏展示成功: source=$source codeId=$codeId showToken=$token, ${describeInterstitialState(pendingInterstitial)}"
                    )
                }
            },
            {
                // only the callback of the latest show may release the showing state
                if (!finished && token == showToken) {
                    // finished guards against the close callback arriving twice for the same show.
                    finished = true
                    showing = false
                    val current = pendingInterstitial
                    AdRequest2.log(
                        "主Tab插屏关闭结束: source=$source cpIndex=${request.cpIndex} shown=$shown sameRequest=${current === request}, ${describeInterstitialState(current)}"
                    )
                    // The request is cleared and the tab rescheduled only if the request was not
                    // replaced meanwhile; a request created during the show is kept for the next
                    // check.
                    if (current === request) {
                        pendingInterstitial = null
                        rescheduleTarget(request.cpIndex, prefs.intervalFor(request.cpIndex))
                    }
                }
            }
        )
    }

    /**
     * Records the new surface state, rebuilds targets without resetting countdowns whose interval
     * is unchanged, then retries any pending request under the new conditions.
     */
    private fun onSurfaceChanged(active: Boolean, cpIndex: Int?) {
        AdRequest2.log(
            "\u4e3bTab\u63d2\u5c4fsurface\u53d8\u66f4: reason=surface_change oldActive=$activeSurface oldCpIndex=$activeCpIndex newActive=$active newCpIndex=$cpIndex, ${describeInterstitialState(pendingInterstitial)}"
        )
        activeSurface = active
        activeCpIndex = cpIndex
        refreshTargets("surface_change")
        tryShowPendingInterstitial("surface_change")
    }

    /** The main screen's tab changed: while the main surface is shown, the interstitial timer follows the new tab. */
    fun onMainTabChanged(tab: Int) {
        // Ignored while the main surface is inactive or when the tab did not change, so a tab
        // change alone never activates the surface.
        if (activeSurface && activeCpIndex != tab) onSurfaceChanged(true, tab)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        installSplashScreen().apply {
            // The system splash screen stays visible for as long as splashHoldState is true.
            setKeepOnScreenCondition { splashHoldState.value }
        }
        super.onCreate(savedInstanceState)
        // The intent is parsed before setContent, so the first composition already receives the
        // widget target.
        launchIntentState.value = parseWidgetTarget(intent)
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
        enableEdgeToEdge()
        lifecycleScope.launch {
            mainViewModel.initSteps.handle()
        }
        lifecycleScope.launch {
            // Ad config preloading runs in its own coroutine, so it does not wait for the init
            // steps above.
            adConfigRepository.launchPreloadIfPrivacyAgreed()
        }
        setContent {
            MainRoot(
                launchTarget = launchIntentState.value,
                onMainTabSurfaceChanged = { active, cpIndex -> onSurfaceChanged(active, cpIndex) },
                onPrivacyAgreed = { startPrivacyGatedPreload() },
            )
        }
    }

    override fun onPause() {
        // The analytics pause event is sent only after the helper reports initialization; any
        // exception is logged, so super.onPause always runs.
        if (!UmengHelper.initialized) {
            AdRequest2.log("\u53cb\u76df onPause \u8df3\u8fc7: \u672a\u521d\u59cb\u5316, activity=MainActivity")
        } else {
            try {
                MobclickAgent.onPause(this)
                AdRequest2.log("\u53cb\u76df onPause \u4e0a\u62a5: activity=MainActivity")
            } catch (e: Exception) {
                AdRequest2.log("\u53cb\u76df onPause \u5f02\u5e38: ${e.message}")
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        UmengHelper.safeReportPageStart(this)
        // Being resumed is one of the show conditions, so a request that waited while paused is
        // retried here.
        tryShowPendingInterstitial("activity_resume")
    }

    override fun onStart() {
        super.onStart()
        with(mainViewModel) {
            observe(this@MainActivity, mainScreenViewModel, false)

            // Checking the existing job keeps repeated onStart calls from launching a second timer
            // loop in the view model.
            if (startTimersJob?.isActive != true) {
                startTimersJob = viewModelScope.launch {
                    startTimers()
                }
            }
            viewModelScope.launch {
                refreshSavedNotice()
            }
        }
        // onStop cancelled the scheduling loop, so targets are rebuilt and the loop re-armed here;
        // unchanged targets keep their earlier due times.
        refreshTargets("activity_start")
    }

    override fun onStop() {
        // clearPending=false keeps the pending request, the in-flight lookups and the backoff
        // times across a stop; only the scheduling loop is cancelled.
        stopGlobalTimers("activity_stop", clearPending = false)
        with(mainViewModel) {
            viewModelScope.launch {
                stopTimers()
            }
        }
        super@MainActivity.onStop()
    }

    /**
     * Two-stage preparation for the pending request. Without a codeId it looks up the tab's
     * placement; with one it loads the ad. Each stage refuses to start while showing, during its
     * backoff window, or while the same stage is already running.
     */
    private fun requestInterstitial(reason: String) {
        val request = pendingInterstitial ?: return
        AdRequest2.log(
            "\u4e3bTab\u63d2\u5c4f\u52a0\u8f7d\u4fdd\u969c\u5165\u53e3: reason=$reason, ${describeInterstitialState(request)}"
        )
        if (showing) {
            AdRequest2.log(
                "\u4e3bTab\u63d2\u5c4f\u52a0\u8f7d\u4fdd\u969c\u8df3\u8fc7: reason=$reason showing=true, ${describeInterstitialState(request)}"
            )
            return
        }
        val codeId = request.codeId?.trim().orEmpty()
        if (codeId.isNotBlank()) {
            // A ready ad needs no load; the caller's show path handles it.
            val readyByCodeId = advHelper.isAdReady(AdType2.INTERSTITIAL, codeId)
            if (readyByCodeId) {
                AdRequest2.logError(
                    "\u4e3bTab\u63d2\u5c4f\u5df2\u6709\u5e7f\u544a\u4f4d\u7f13\u5b58: reason=$reason cpIndex=${request.cpIndex} codeId=$codeId, ${describeInterstitialState(request)}"
                )
                return
            }
            val nowElapsed = SystemClock.elapsedRealtime()
            if (nowElapsed < loadRetryAtMs) {
                AdRequest2.log(
                    "\u4e3bTab\u63d2\u5c4f\u52a0\u8f7d\u9000\u907f\u4e2d: reason=$reason cpIndex=${request.cpIndex} codeId=$codeId, retryInMs=${loadRetryAtMs - nowElapsed}, ${describeInterstitialState(request)}"
                )
                return
            }
            if (loading) {
                AdRequest2.log(
                    "\u4e3bTab\u63d2\u5c4f\u52a0\u8f7d\u590d\u7528\u8fdb\u884c\u4e2d\u4efb\u52a1: reason=$reason cpIndex=${request.cpIndex} loadingCodeId=${loadingCodeId.orEmpty()} targetCodeId=$codeId, ${describeInterstitialState(request)}"
                )
                return
            }
            // A load needs a live activity context, so it is not started while finishing or
            // destroyed.
            if (isFinishing || isDestroyed) {
                AdRequest2.log(
                    "\u4e3bTab\u63d2\u5c4f\u52a0\u8f7d\u8df3\u8fc7: reason=$reason activity_invalid finishing=$isFinishing destroyed=$isDestroyed, ${describeInterstitialState(request)}"
                )
                return
            }
            // Flags are set synchronously before launch, so a call arriving before the coroutine
            // runs sees the load as in progress.
            loading = true
            loadingCodeId = codeId
            loadJob = lifecycleScope.launch {
                try {
                    // Converts the ad manager's callback into a suspend point, so the result can
                    // be checked after the await in this coroutine.
                    val deferred = CompletableDeferred<GromoreAdManager.AdLoadResult>()
                    advHelper.requestInterstitial(
                        context = this@MainActivity,
                        codeId = codeId,
                        viewWidth = 600f,
                        viewHeight = 400f,
                        onReady = { result -> deferred.complete(result) }
                    )
                    val result = deferred.await()
                    val currentPending = pendingInterstitial
                    // The result is discarded if the pending request was replaced, cleared or
                    // given a different codeId while loading; finally still clears the loading
                    // flags.
                    if (currentPending !== request || request.codeId?.trim().orEmpty() != codeId) {
                        AdRequest2.log(
                            "主Tab插屏加载完成但请求已变更: reason=$reason oldCodeId=$codeId newCodeId=${currentPending?.codeId.orEmpty()}, ${describeInterstitialState(currentPending)}"
                        )
                        return@launch
                    }
                    if (!result.success || !advHelper.isAdReady(AdType2.INTERSTITIAL, codeId)) {
                        AdRequest2.logError(
                            "主Tab插屏加载失败: reason=$reason cpIndex=${request.cpIndex} codeId=$codeId success=${result.success}, ${describeInterstitialState(request)}"
                        )
                        // A failed load starts a 10 s backoff; no retry is scheduled here, and the
                        // next timer tick retries once the window has passed.
                        loadRetryAtMs = SystemClock.elapsedRealtime() + 10_000L
                        return@launch
                    }
                    AdRequest2.log(
                        "主Tab插屏加载完成: reason=$reason cpIndex=${request.cpIndex} codeId=$codeId, ${describeInterstitialState(request)}"
                    )
                } finally {
                    loading = false
                    loadingCodeId = null
                }
                // Reached only after a successful load, since every return@launch above leaves the
                // whole coroutine body; the loading flags are already cleared, so the show check
                // can proceed.
                tryShowPendingInterstitial("load_done/$reason")
            }
            return
        }
        // The placement stage runs only when the tab is not blocked; otherwise the request is
        // dropped for final reasons or left for a later retry.
        val blockedReason = blockReason(request.cpIndex)
        if (blockedReason == null) {
            val nowElapsed = SystemClock.elapsedRealtime()
            if (nowElapsed < placementRetryAtMs) {
                AdRequest2.log(
                    "\u4e3bTab\u63d2\u5c4f\u5e7f\u544a\u4f4d\u8bf7\u6c42\u9000\u907f\u4e2d: reason=$reason cpIndex=${request.cpIndex}, retryInMs=${placementRetryAtMs - nowElapsed}, ${describeInterstitialState(request)}"
                )
                return
            }
            if (placementLoading) {
                AdRequest2.log(
                    "\u4e3bTab\u63d2\u5c4f\u5e7f\u544a\u4f4d\u8bf7\u6c42\u590d\u7528\u8fdb\u884c\u4e2d\u4efb\u52a1: reason=$reason cpIndex=${request.cpIndex} loadingCpIndex=$loadingCpIndex, ${describeInterstitialState(request)}"
                )
                return
            }
            placementLoading = true
            loadingCpIndex = request.cpIndex
            placementJob = lifecycleScope.launch {
                try {
                    val placement = adConfigRepository.ensureInterstitialPlacement(
                        request.cpIndex,
                        force = false
                    )
                    val currentPending = pendingInterstitial
                    AdRequest2.log(
                        "主Tab插屏广告位请求返回: reason=$reason cpIndex=${request.cpIndex} success=${placement.success} codeId=${placement.codeId.orEmpty()} sameRequest=${currentPending === request}, ${describeInterstitialState(currentPending)}"
                    )
                    if (!placement.success || placement.codeId.isNullOrBlank()) {
                        // A failed lookup or a blank codeId starts a 10 s backoff; the request
                        // keeps its null codeId, so a later tick retries the lookup.
                        placementRetryAtMs = SystemClock.elapsedRealtime() + 10_000L
                        return@launch
                    }
                    // A successful placement is discarded if the request was replaced or cleared
                    // during the lookup.
                    if (currentPending !== request) {
                        return@launch
                    }
                    // The codeId is attached to a new copy, so other holders of the old object see
                    // it as replaced; requestedAtElapsedMs is reset to the time the codeId
                    // arrived.
                    pendingInterstitial = request.copy(
                        codeId = placement.codeId,
                        requestedAtElapsedMs = SystemClock.elapsedRealtime()
                    )
                } finally {
                    placementLoading = false
                    loadingCpIndex = null
                }
                // Like the load stage, this runs only on success, after finally has released
                // placementLoading.
                tryShowPendingInterstitial("placement_ready/$reason")
            }
            return
        }

        AdRequest2.logError(
            "\u4e3bTab\u63d2\u5c4f\u5e7f\u544a\u4f4d\u8bf7\u6c42\u963b\u585e: reason=$reason cpIndex=${request.cpIndex} blocked=$blockedReason, ${describeInterstitialState(request)}"
        )
        if (blockedReason.isSkippedReason()) {
            pendingInterstitial = null
            rescheduleTarget(request.cpIndex, prefs.intervalFor(request.cpIndex))
        }
    }

    /** Block reasons after which the pending interstitial is dropped instead of retried. */
    private fun String.isSkippedReason(): Boolean {
        // Substring checks, so parameterized reasons such as cpTab_off(cpIndex=2,interval=0) or
        // interval_changed(latest=60,timer=30) match. Other reasons count as temporary.
        return contains("review_mode_fk") ||
                contains("cpTab_off") ||
                contains("interval_changed")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this one; updating the state hands the new
        // widget target to the composed UI.
        setIntent(intent)
        launchIntentState.value = parseWidgetTarget(intent)
    }


    /**
     * Restarts one tab's countdown from now, e.g. interval 30 at elapsed 100000 ms gives a due
     * time of 130000 ms. A non-positive interval removes the tab. The loop is armed or reused
     * afterwards.
     */
    private fun rescheduleTarget(cpIndex: Int, intervalSec: Int) {
        if (intervalSec <= 0) {
            AdRequest2.log(
                "\u4e3bTab\u63d2\u5c4f\u5355\u76ee\u6807\u91cd\u6392\u79fb\u9664: cpIndex=$cpIndex interval=$intervalSec, ${describeInterstitialState(pendingInterstitial)}"
            )
            cpIndexToTarget.remove(cpIndex)
            return
        }
        AdRequest2.log(
            "\u4e3bTab\u63d2\u5c4f\u5355\u76ee\u6807\u91cd\u65b0\u8ba1\u65f6: cpIndex=$cpIndex interval=${intervalSec}s, ${describeInterstitialState(pendingInterstitial)}"
        )
        cpIndexToTarget[cpIndex] = MainTabInterstitialTarget(
            cpIndex,
            intervalSec,
            SystemClock.elapsedRealtime() + intervalSec * 1_000L,
        )
        armGlobalTimer("target_rearmed")
    }

    /** Rebuilds the per-tab timer targets from the configured "cpN" intervals. */
    private fun refreshTargets(reason: String) {
        // Keeps only keys of the form "cp" plus an integer that have a positive interval, e.g.
        // {"cp1":30,"cpx":10,"cp2":0} becomes {1:30}; negative values are clamped to 0 and then
        // dropped.
        val intervals = prefs.cpTabs().mapNotNull { (key, value) ->
            val cpIndex = key.removePrefix("cp").toIntOrNull()
            val interval = value.coerceAtLeast(0)
            if (cpIndex != null && interval > 0) cpIndex to interval else null
        }.toMap()
        val advCpTime = runBlocking { prefs.advCpTime() }
        AdRequest2.log(
            "\u4e3bTab\u63d2\u5c4f\u8c03\u5ea6\u5237\u65b0: reason=$reason active=$activeSurface activeCpIndex=$activeCpIndex cpTabs=${prefs.cpTabs()} intervals=$intervals fk=${prefs.fkMode()} advCpTime=$advCpTime showInterstitial=${prefs.showInterstitial()} pending=${pendingInterstitial?.cpIndex} showing=$showing, ${describeInterstitialState(pendingInterstitial)}"
        )
        // Scheduling stays on only when fkMode is not 1 and at least one tab has a positive
        // interval; otherwise everything is cleared below.
        if (prefs.fkMode() != 1 && intervals.isNotEmpty()) {
            val nowMs = SystemClock.elapsedRealtime()
            // Tabs that are no longer configured lose their timer entry.
            for (cpIndex in cpIndexToTarget.keys - intervals.keys) {
                val oldTarget = cpIndexToTarget[cpIndex]
                AdRequest2.log(
                    "\u4e3bTab\u63d2\u5c4f\u79fb\u9664\u8ba1\u65f6\u76ee\u6807: cpIndex=$cpIndex oldTarget=$oldTarget, ${describeInterstitialState(pendingInterstitial)}"
                )
                cpIndexToTarget.remove(cpIndex)
            }
            for ((cpIndex, interval) in intervals) {
                val existing = cpIndexToTarget[cpIndex]
                // An unchanged interval keeps the existing due time, so the frequent refreshes on
                // surface or tab changes do not restart countdowns.
                if (existing != null && existing.intervalSec == interval) {
                    val nextDueInMs = (existing.nextDueAtMs - nowMs).coerceAtLeast(0L)
                    AdRequest2.log(
                        "\u4e3bTab\u63d2\u5c4f\u4fdd\u7559\u8ba1\u65f6\u76ee\u6807: cpIndex=$cpIndex interval=${interval}s nextDueInMs=$nextDueInMs, ${describeInterstitialState(pendingInterstitial)}"
                    )
                } else {
                    // A new tab or a changed interval starts a full interval from now.
                    val delayMs = interval * 1_000L
                    AdRequest2.log(
                        "\u4e3bTab\u63d2\u5c4f\u8bbe\u7f6e\u8ba1\u65f6\u76ee\u6807: cpIndex=$cpIndex interval=${interval}s oldTarget=$existing nextDueInMs=$delayMs, ${describeInterstitialState(pendingInterstitial)}"
                    )
                    cpIndexToTarget[cpIndex] = MainTabInterstitialTarget(
                        cpIndex,
                        interval,
                        nowMs + delayMs,
                    )
                }
            }
            val pending = pendingInterstitial
            if (pending != null) {
                val latestInterval = intervals[pending.cpIndex]
                val blockedReason = blockReason(pending.cpIndex)
                // A pending request whose tab vanished, whose interval changed or that is now
                // blocked is dropped without rescheduling, since that tab's entry was rebuilt
                // above.
                if (latestInterval == null || latestInterval != pending.intervalSec || blockedReason != null) {
                    AdRequest2.log(
                        "\u4e3bTab\u63d2\u5c4f\u6e05\u7406\u5f85\u5c55\u793a: reason=$reason pendingCpIndex=${pending.cpIndex} pendingInterval=${pending.intervalSec} latestInterval=$latestInterval blocked=${blockedReason.orEmpty()}, ${describeInterstitialState(pending)}"
                    )
                    pendingInterstitial = null
                }
            }
            armGlobalTimer(reason)
            return
        }
        AdRequest2.log(
            "\u4e3bTab\u63d2\u5c4f\u8c03\u5ea6\u5173\u95ed: reason=$reason intervals=$intervals, ${describeInterstitialState(pendingInterstitial)}"
        )
        // With scheduling off, all targets and any pending request, in-flight lookup, load and
        // backoff are discarded.
        cpIndexToTarget.clear()
        stopGlobalTimers("config_blocked/$reason", clearPending = true)
    }

    /**
     * Always cancels the scheduling loop. With clearPending it also cancels the placement and load
     * jobs and resets their flags and backoff times, so the next request starts from a clean
     * state.
     */
    private fun stopGlobalTimers(reason: String, clearPending: Boolean) {
        AdRequest2.log(
            "\u4e3bTab\u63d2\u5c4f\u5168\u5c40\u8ba1\u65f6\u5668\u505c\u6b62\u8bf7\u6c42: reason=$reason clearPending=$clearPending targets=${cpIndexToTarget} pending=${pendingInterstitial?.cpIndex} placementLoading=$placementLoading loading=$loading showing=$showing, ${describeInterstitialState(pendingInterstitial)}"
        )
        globalTimerJob?.cancel()
        globalTimerJob = null
        // Keeping pending work lets a request survive onStop and continue after onStart re-arms
        // the loop.
        if (!clearPending) return
        pendingInterstitial = null
        placementJob?.cancel()
        placementJob = null
        loadJob?.cancel()
        loadJob = null
        placementLoading = false
        loadingCpIndex = null
        loading = false
        loadingCodeId = null
        // Backoff windows are cleared too, so a fresh request is not held back by an old failure.
        placementRetryAtMs = 0L
        loadRetryAtMs = 0L
    }

    override fun onDestroy() {
        // Everything is cleared before super.onDestroy, so no lifecycleScope work of this activity
        // keeps a request alive.
        stopGlobalTimers("activity_destroy", clearPending = true)
        super@MainActivity.onDestroy()
        // Background music stops only when the activity is really finishing, not when it is
        // destroyed for recreation such as a configuration change.
        if (isFinishing) {
            bgMusicManager.stop()
        }
    }
}
