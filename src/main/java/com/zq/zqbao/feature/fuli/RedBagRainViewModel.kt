/*
 * Runs a timed red bag rain round that moves from Intro to Playing, then through ExitConfirm if
 * the player asks to leave, and ends in Result. Coins collect while playing, and a countdown job
 * takes wall-clock time off remainingMillis until the round finishes. Finishing settles the coins
 * with the repository once per round. Interstitials follow a fixed order: maybeShowInterstitial
 * fetches and loads a placement into codeId, and a hit or the opening popup shows it, clears
 * codeId and loads the next. The countdown is paused for a hit ad and then resumed from the saved
 * time.
 */
package com.zq.zqbao.feature.fuli

import app.ads2.AdConfigRepository
import app.ads2.AdType2
import app.ads2.GromoreAdManager
import ads.RewardedAdPromptCenter
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.EventNames as FuliEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil
import config.AdConfig
import tracking.EventTracker

class RedBagRainViewModel(
  private val repository: FuliRepository,
  val advHelper: GromoreAdManager,
  private val advRequest: AdConfigRepository,
  prefs: AdConfig,
  rewardedAdPromptCenter: RewardedAdPromptCenter,
  private val eventTracker: EventTracker
) : ViewModel() {
  private val mutableState = MutableStateFlow(CoinState())
  val state = mutableState.asStateFlow()
  private val mutablePopupState = MutableStateFlow<Boolean?>(null)
  private val popupState = mutablePopupState.asStateFlow()
  private var rainJob: Job? = null
  private var timerJob: Job? = null
  private var collectJob: Job? = null
  private var lastTimestamp = 0L
  /**
   * Time left in the round, kept in step by the countdown so that an exit confirm or a hit ad can
   * resume from it; resetRound sets it back to 30000.
   */
  private var remainingMillis: Long = 30000L
  private var isBusy = false
  private var isPaused = false
  /**
   * Set when finishRound launches settlement and cleared only by resetRound, so each round settles
   * at most once.
   */
  private var isSettled = false
  /**
   * Placement id of the interstitial loaded by showInterstitialIfNeeded; cleared after each show
   * so that a fresh one is fetched.
   */
  private var codeId: String? = null
  /**
   * Hit interstitials shown this round; handleRainHit shows one only while this is below 1.
   */
  private var shownCount = 0
  private var lastShowTime = 0L
  private var resetFlag = false
  /**
   * Shows the loaded interstitial on a hit only while playing and not busy, before any hit ad this
   * round and at least 10000 ms after the last show; the countdown stops for the ad and resumes
   * afterwards.
   */
  suspend fun handleRainHit(activity: Activity?) {
    val current = mutableState.value
    if (current.phase == CoinResult.Playing &&
      !current.busy &&
      shownCount < 1) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastShowTime >= 10000L) {
          val adCodeId = codeId
          if (advHelper.isReady(
              4,
              AdType2.INTERSTITIAL,
              adCodeId
            )) {
              // Saves the time left so the countdown can resume from it, e.g. 12400 ms left
              // resumes at 12400.
              val currentRemaining: Long = current.remaining.coerceAtLeast(0L)
              remainingMillis = currentRemaining
              timerJob?.cancel()
              // The count and show time move before the ad runs, so they are recorded whether or
              // not the ad actually shows.
              shownCount = shownCount + 1
              lastShowTime = currentTime
              mutableState.update { it.copy(showPopup = false, busy = true) }
              // Interstitials are shown on the main thread
              val showInterstitial = withContext(Dispatchers.Main) {
                advHelper.showInterstitial(activity, adCodeId)
              }
              trackEvent(
                10008,
                "source=redbag_rain_hit,codeId=$adCodeId,shown=$showInterstitial,shownCount=$shownCount"
              )
              codeId = null
              maybeShowInterstitial()
              mutableState.update { it.copy(busy = false) }
              // Resumes with the saved time; if none is left but the round still plays, no
              // countdown will finish it, so it is finished here.
              if (mutableState.value.phase == CoinResult.Playing && remainingMillis > 0L) {
                startCountdown(remainingMillis)
                return
              }
              if (mutableState.value.phase == CoinResult.Playing) {
                finishRound()
              }
            } else {
              // No ready ad: hides the popup and tries to load one.
              mutableState.update { it.copy(showPopup = false) }
              maybeShowInterstitial()
            }
        }
    }
  }
  /**
   * Shows the ad offered by the opening popup and needs both an activity and the popup flag.
   * Unlike the hit path, shownCount is untouched and lastShowTime moves only when the ad was
   * really shown.
   */
  suspend fun handleRainOpening(activity: Activity?) {
    if (activity != null &&
      mutableState.value.showPopup) {
        val adCodeId = codeId
        if (advHelper.isReady(
            4,
            AdType2.INTERSTITIAL,
            adCodeId
          )) {
            mutableState.update { it.copy(showPopup = false, busy = true) }
            val showInterstitial = withContext(Dispatchers.Main) {
              advHelper.showInterstitial(activity, adCodeId)
            }
            trackEvent(
              10008,
              "source=redbag_rain_opening,codeId=$adCodeId,shown=$showInterstitial"
            )
            mutableState.update { it.copy(busy = false) }
            codeId = null
            if (showInterstitial) {
              lastShowTime = System.currentTimeMillis()
            }
            maybeShowInterstitial()
          } else {
            mutableState.update { it.copy(showPopup = false) }
            maybeShowInterstitial()
          }
      }
  }
  /**
   * Logs the phase and coins, then resets without settling anything.
   */
  fun cancelRound() {
    val phase = mutableState.value.phase
    val collectedCoins = mutableState.value.collected
    trackEvent(
      10039,
      "source=cancel_round,phase=$phase,collectedCoins=$collectedCoins"
    )
    resetRound()
  }
  /**
   * Resumes from ExitConfirm with the time saved by requestExit, e.g. 4200 ms shows ceil(4.2) = 5
   * seconds.
   */
  fun continueRound() {
    if (mutableState.value.phase == CoinResult.ExitConfirm) {
      trackEvent(
        10037,
        "source=continue_round,collectedCoins=${mutableState.value.collected},remainingMillis=$remainingMillis"
      )
      val nextSeconds =
        ceil(remainingMillis / 1000.0).toInt().coerceIn(0, 30)
      mutableState.update {
        it.copy(
          phase = CoinResult.Playing,
          seconds = nextSeconds,
          remaining = remainingMillis
        )
      }
      startCountdown(remainingMillis)
    }
  }
  /**
   * Stops the timer and collection and enters Result. Settlement launches at most once: isSettled
   * blocks repeat calls within the round and settling blocks a request already in flight.
   */
  fun finishRound() {
    timerJob?.cancel()
    collectJob?.cancel()
    val normalizedCollected: Int =
      mutableState.value.collected.coerceAtLeast(0)
    mutableState.update { it.copy(phase = CoinResult.Result) }
    if (!isSettled && !mutableState.value.settling) {
      isSettled = true
      // Elapsed is read before the launch, so the server gets the time played when the round
      // finished.
      val elapsed = mutableState.value.elapsed
      mutableState.update { it.copy(settling = true) }
      viewModelScope.launch {
        settle(normalizedCollected, elapsed)
      }
    }
  }

  /**
   * Skips when already settled or when a popup is up; otherwise fetches and loads a placement in
   * the background.
   */
  fun maybeShowInterstitial() {
    val value: CoinState = mutableState.value
    if (value.settled || value.showPopup) return
    viewModelScope.launch {
      showInterstitialIfNeeded()
    }
  }
  /**
   * Works only from Playing: it freezes the clock by saving the time left and cancelling the
   * timer, then asks for confirmation; continueRound resumes and cancelRound resets.
   */
  fun requestExit() {
    val current = mutableState.value
    if (current.phase == CoinResult.Playing) {
      val collectedCoins = current.collected
      val nextRemainingMillis = current.remaining
      trackEvent(
        10039,
        "source=request_exit,collectedCoins=$collectedCoins,remainingMillis=$nextRemainingMillis"
      )
      remainingMillis = nextRemainingMillis.coerceAtLeast(0L)
      timerJob?.cancel()
      collectJob?.cancel()
      mutableState.update { it.copy(phase = CoinResult.ExitConfirm) }
    }
  }
  /**
   * Returns to a fresh Intro round of 30 s; codeId is left alone, so an interstitial that is
   * already loaded stays usable.
   */
  fun resetRound() {
    rainJob?.cancel()
    timerJob?.cancel()
    collectJob?.cancel()
    isSettled = false
    lastTimestamp = 0L
    remainingMillis = 30000L
    shownCount = 0
    lastShowTime = 0L
    resetFlag = false
    mutableState.update {
      it.copy(
        phase = CoinResult.Intro,
        introCountdown = 3,
        seconds = 30,
        remaining = 30000L,
        elapsed = 0L,
        collected = 0,
        settleResult = null,
        settleFailed = false,
        settling = false,
        busy = false
      )
    }
  }
  /**
   * Setting lastTimestamp here makes the first countdown step measure from this call; durations
   * are clamped to 0..30000, and 0 finishes the round at once.
   */
  fun startCountdown(durationMillis: Long) {
    timerJob?.cancel()
    lastTimestamp = System.currentTimeMillis()
    val safeDurationMillis = durationMillis.coerceIn(0L, 30000L)
    timerJob =
      viewModelScope.launch {
        countdown(safeDurationMillis)
      }
  }
  fun logPopupEvent(popup: String, source: String) {
    val phase = mutableState.value.phase
    val collectedCoins = mutableState.value.collected
    trackEvent(
      10052,
      "popup=$popup,source=$source,phase=$phase,collectedCoins=$collectedCoins"
    )
  }
  /**
   * Prefixes the code's event name; a blank or whitespace-only message sends the name alone.
   */
  fun trackEvent(code: Int, message: String) {
    var trackMessage = FuliEvents.nameOf(code)
    val trimmedMessage = message.trim()
    if (trimmedMessage.isNotBlank()) {
      trackMessage = "$trackMessage: $trimmedMessage"
    }
    eventTracker.track(code, trackMessage)
  }

  /** Starts the round from the intro; the clock runs from the round's 30 s. */
  fun startRound() {
    if (mutableState.value.phase != CoinResult.Intro) return
    trackEvent(10037, "source=start_round,collectedCoins=0")
    mutableState.update { it.copy(phase = CoinResult.Playing, introCountdown = 0, showPopup = false) }
    // remainingMillis is 30000 here, since both construction and resetRound set it.
    startCountdown(remainingMillis)
  }

  /** A red bag hit while the round plays adds its coins. */
  fun collectBag(coins: Int) {
    // busy is true while an interstitial shows, so hits during the ad are dropped.
    if (mutableState.value.phase != CoinResult.Playing || mutableState.value.busy || coins <= 0) return
    mutableState.update { it.copy(collected = it.collected + coins) }
  }

  /** Counts [durationMillis] down in 100 ms steps, adding the time played; at zero the round is finished. */
  private suspend fun countdown(durationMillis: Long) {
    var left = durationMillis
    while (left > 0L) {
      delay(minOf(100L, left))
      val now = System.currentTimeMillis()
      // The step uses wall-clock time rather than the delay, so a late wake-up still charges the
      // real gap, e.g. left 5000 with 130 ms passed gives left 4870 and seconds 5.
      val step = (now - lastTimestamp).coerceAtLeast(0L)
      lastTimestamp = now
      left = (left - step).coerceAtLeast(0L)
      remainingMillis = left
      mutableState.update { it.copy(remaining = left, seconds = ceil(left / 1000.0).toInt(), elapsed = it.elapsed + step) }
    }
    // Reached only when time runs out; a cancelled job throws from delay and never gets here.
    finishRound()
  }

  /** Has the server credit the round's coins; the balance pages reload on success. */
  private suspend fun settle(collected: Int, elapsed: Long) {
    val result = repository.settleRedBag(collected, elapsed)
    result.onSuccess { resp ->
      trackEvent(10038, "source=settle,collectedCoins=$collected,settledCoinAmount=${resp.coinAmount}")
      mutableState.update { it.copy(settling = false, settleResult = resp, settleFailed = false) }
      RefreshTrigger.bumpBalance()
    }
    result.onFailure { error ->
      trackEvent(10038, "source=settle_fail,collectedCoins=$collected,message=${error.message}")
      mutableState.update { it.copy(settling = false, settleFailed = true) }
    }
  }

  /**
   * Fetches and loads the round's interstitial when none is held. Review mode and the
   * interstitial switch come with the placement; a load during the intro marks the opening popup.
   */
  private suspend fun showInterstitialIfNeeded() {
    // A held codeId means an ad is already loaded or loading, so only one placement is in play at
    // a time.
    if (codeId != null) return
    val placement = advRequest.launchAdWork(AdType2.INTERSTITIAL, "redbag_rain", false, 4, "redbag_rain") ?: return
    // Only a switch value of "1", after trimming, allows interstitials.
    if (placement.showInterstitial?.trim() != "1") return
    // Takes the first placement's id if it is not blank, otherwise the scene's id; with neither,
    // nothing loads.
    val id = placement.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: placement.scene?.placementId ?: return
    // Set before the load completes, so overlapping calls stop at the guard above.
    codeId = id
    advHelper.loadAd(id, { loaded, _, _ ->
      if (loaded && mutableState.value.phase == CoinResult.Intro && !mutableState.value.settled) {
        mutableState.update { it.copy(showPopup = true) }
      }
    })
  }
}
