package com.zq.zqbao.feature.splash

import app.ads2.AdFormat
import ads.AdSlots
import app.ads2.AdType
import app.ads2.GromoreAdManager as AdvHelper
import app.ads2.AdConfigRepository as AdvRequest
import android.app.Activity
import android.app.Application
import android.os.Build
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.zq.zqbao.data.remote.model.resolvedPlacementGroupItems
import com.zq.zqbao.data.remote.model.shouldShowBottomTab
import config.AppInfo
import device.DeviceInfoRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import prefs.AppPreferences
import prefs.dataStore
import tracking.DeviceIds
import tracking.EventTracker
import app.init.UserRepository

class SplashViewModel(
    val application: Application,
    val prefs: AppPreferences,
    val userRepository: UserRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    private val eventTracker: EventTracker,
    val advRequest: AdvRequest,
    val advHelper: AdvHelper
) : BaseViewModel() {

    val _uiState = MutableStateFlow<SplashUiState>(SplashUiState.Initial)
    val uiState: StateFlow<SplashUiState> = _uiState.asStateFlow()

    private val _progress = MutableStateFlow(0f)
    val progress: StateFlow<Float> = _progress.asStateFlow()

    private val _lastRequestTime = MutableStateFlow(0L)
    val lastRequestTime: StateFlow<Long?> = _lastRequestTime.asStateFlow()

    private val _configLoaded = MutableStateFlow(false)

    private var loadJob: CompletableDeferred<AdRecord>? = null
    var activityRef: WeakReference<Activity>? = null
    var status = AnswerCoinRewardEffectUpdater.Idle
    private var initDone = false
    private var started = false
    private var preloadRequested = false

    suspend fun doInit() {
        val state = _uiState
        if (state.value is SplashUiState.Loading || state.value is SplashUiState.NavigateToMain ||
            state.value is SplashUiState.AdShowing
        ) return
        // Only Initial, or a state outside these three, gets past the guard above, so a second
        // call while loading or after navigation does nothing.
        state.value = SplashUiState.Loading
        status = AnswerCoinRewardEffectUpdater.Idle
        // Each run gets a fresh deferred. finish() completes it with its record, or the ad path
        // completes it with Load, which releases waitForMinDuration early.
        loadJob = CompletableDeferred()
        initDone = false
        val startedAt = System.currentTimeMillis()
        var tokenReady = false
        try {
            viewModelScope.launch { // 启动量化进度加载逻辑
                animateProgress()
            }
            val token = prefs.getAccessToken()
            if (token != null && !token.isBlank()) {
                tokenReady = true
                status = AnswerCoinRewardEffectUpdater.Checking
                viewModelScope.launch { InitialPreloadTask(this@SplashViewModel).execute() }
                viewModelScope.launch { splashLoadAction(this) }
                viewModelScope.launch(Dispatchers.IO) { eventTracker.reportLaunch() }
            } else {
                // NonCancellable lets the token and user info be saved even if the scope is
                // cancelled while track is in flight.
                // The OAID is cached first, so the guest registration sends it.
                tokenReady = withContext(NonCancellable) { PreloadSequenceTask(this@SplashViewModel).execute() == true }
                if (tokenReady) {
                    status = AnswerCoinRewardEffectUpdater.Checking
                    viewModelScope.launch { splashLoadAction(this) }
                } else {
                    // notifyUser is false and initDone is still false here, so navigation is left
                    // to the end of doInit.
                    finish(AnswerCoinRewardEffectUpdater.Skipped, "track 接口失败，跳过开屏广告", false, AdRecord.Skip)
                }
            }
            if (tokenReady) {
                val ip = prefs.getCachedIp()
                log("上报设备信息，使用缓存IP: $ip")
                viewModelScope.launch { deviceInfoRepository.reportDeviceInfo(ip) }
                val configResult = userRepository.fetchConfig()
                // A failed config call is tolerated; startup continues.
                if (configResult.isFailure) {
                    log("config 接口失败: ${configResult.exceptionOrNull()?.message}，降级继续")
                }
            }
        } catch (e: Exception) {
            log("doInit 异常: ${e.message}")
            if (!tokenReady) {
                // notifyUser is true, so this navigates at once rather than waiting for the
                // minimum duration.
                finish(AnswerCoinRewardEffectUpdater.Skipped, "doInit 异常且 token 未就绪，跳过开屏广告", true, AdRecord.Skip)
            }
        }
        waitForMinDuration(startedAt)
        initDone = true
        // While the ad is checking, loading or showing, the splash ad path does the navigation
        // instead.
        if (!isBusy() && !(uiState.value is SplashUiState.NavigateToMain) && !(uiState.value is SplashUiState.AdShowing)) {
            completeProgress()
            _uiState.value = SplashUiState.NavigateToMain
        }
    }

    /**
     * Returns true when a token already exists or track succeeds and its token is stored; false
     * sends startup past the splash ad.
     */
    suspend fun trackUser(): Boolean {
        val token = prefs.getAccessToken()
        if (!token.isNullOrEmpty()) return true
        val ip = prefs.getCachedIp() ?: ""
        log("track 使用缓存IP: $ip")
        val deviceId = DeviceIds.getDeviceId(userRepository.context)
        val deviceModel = (Build.BRAND + " " + Build.MODEL).trim()
        val result = userRepository.track(deviceModel, AppInfo.CHANNEL, ip, deviceId, AppInfo.VERSION_NAME)
        if (result.isFailure) {
            log("track 失败: ${result.exceptionOrNull()?.message}")
            return false
        }
        val r = result.getOrNull()!!
        prefs.saveAccessToken(r.accessToken)
        r.refreshToken?.let { prefs.saveRefreshToken(it) }
        r.user.let { user ->
            prefs.saveUserInfo(user.id, user.uid, user.account, user.name ?: "", user.avatar ?: "", user.code ?: "")
        }
        userRepository.saveTrackResponse(r)
        log("track 成功，token 与 userId=${r.user.id} 已缓存")
        return true
    }

    suspend fun requestSplashConfig() {
        // The state is checked before and after the placement request, so a config that arrives
        // after navigation is dropped.
        if (uiState.value is SplashUiState.NavigateToMain) {
            finish(AnswerCoinRewardEffectUpdater.Skipped, "启动页已进入主页，跳过开屏配置请求", false, AdRecord.Skip)
            return
        }
        val token = prefs.getAccessToken()
        if (token == null || token.isBlank()) {
            finish(AnswerCoinRewardEffectUpdater.Skipped, "token 未就绪，跳过开屏配置", false, AdRecord.Skip)
            return
        }
        val splashData = advRequest.requestPlacement(
            AdType.SPLASH,
            "home_splash",
            count = 1,
            pageName = "home_splash",
            adKey = "ad_reward"
        )
        if (splashData == null) {
            finish(AnswerCoinRewardEffectUpdater.Failed, "开屏配置获取失败", true, AdRecord.Fail)
            return
        }
        if (uiState.value is SplashUiState.NavigateToMain) {
            finish(AnswerCoinRewardEffectUpdater.Skipped, "启动页已进入主页，放弃已返回的开屏配置", false, AdRecord.Skip)
            return
        }
        val currentVersion = AppInfo.VERSION_NAME
        val versionMatched = splashData.placements?.any { it.appVersion == currentVersion } ?: false
        // Server values other than 0/1 fall back to whether this app version is listed
        val fk = if (splashData.fk != 0 && splashData.fk != 1) {
            if (versionMatched) 1 else 0
        } else {
            splashData.fk
        }
        // fk and tab visibility are stored before the ad checks, so they are kept even when no
        // splash ad is shown.
        prefs.saveFk(fk, "splash/home_splash", splashData.effectiveRole)
        prefs.saveBottomTabVisibility(splashData.resolvedPlacementGroupItems())
        val bottomHomeTabVisible = splashData.shouldShowBottomTab(0, fk)
        prefs.context.dataStore.edit { it[AppPreferences.KEY_BOTTOM_HOME_TAB_VISIBLE] = bottomHomeTabVisible }
        prefs.saveShowPosition(splashData.showPosition)
        _lastRequestTime.value = System.currentTimeMillis()
        log(
            "fk 检查: currentVersion=$currentVersion, matched=$versionMatched, serverFk=${splashData.fk}, fk=$fk" +
                ", tokenRole=${splashData.tokenRole}, effectiveRole=${splashData.effectiveRole}" +
                ", fkSource=${splashData.fkSource ?: ""}, bottomHomeTabVisible=$bottomHomeTabVisible" +
                ", showPosition=${splashData.showPosition}" +
                ", bottomTabVisibility=${splashData.resolvedPlacementGroupItems()}"
        )
        if (fk == 1) {
            finish(AnswerCoinRewardEffectUpdater.Skipped, "审核模式隐藏开屏广告", false, AdRecord.Skip)
            return
        }
        var activity = activityRef?.get()
        // A finishing or destroyed activity is passed on as null to the ad callbacks.
        if (activity == null || activity.isFinishing || activity.isDestroyed) activity = null
        if (activity == null || activity.isFinishing || activity.isDestroyed) activity = null
        // Banner (72) and draw (74) ads are preloaded at most once per ViewModel, only outside fk
        // == 1, and only when not already cached.
        if (prefs.getFk() != 1 && !preloadRequested) {
            preloadRequested = true
            val bannerSlotId = AdSlots.slotId(72)
            val storedFk = prefs.getFk()
            if (storedFk != 1) {
                if (!advHelper.isAdCached(AdFormat.BANNER, 72, "novel_reader_banner")) {
                    AdvHelper.markAdLoading(72, AdFormat.BANNER, advHelper, "novel_reader_banner")
                    advRequest.loadAd(
                        AdType.BANNER, "novel_reader_banner", 72, "novel_reader_banner", bannerSlotId, 320, 50,
                        SplashPreloadCallback(activity, this, 0),
                        AdRequestFailCallback(this, 0)
                    )
                }
            }
            val drawSlotId = AdSlots.slotId(74)
            if (prefs.getFk() != 1) {
                if (!advHelper.isAdCached(AdFormat.DRAW, 74, "novel_ad_selfrender")) {
                    AdvHelper.markAdLoading(74, AdFormat.DRAW, advHelper, "novel_ad_selfrender")
                    advRequest.loadAd(
                        AdType.DRAW, "novel_ad_selfrender", 74, "novel_ad_selfrender", drawSlotId, null, null,
                        SplashPreloadCallback(activity, this, 1),
                        AdRequestFailCallback(this, 1)
                    )
                }
            }
        }
        // Any value other than exactly "1", including null, turns the splash ad off.
        if (splashData.splashOpen != "1") {
            log("服务端关闭了开屏广告（splashOpen=${splashData.splashOpen}），隐藏开屏广告")
            finish(AnswerCoinRewardEffectUpdater.Skipped, "服务端关闭开屏广告", false, AdRecord.Skip)
            return
        }
        // The first placement's id is used, then the scene's id as a fallback.
        val codeId = splashData.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: splashData.scene?.placementId
        if (codeId == null || codeId.isBlank()) {
            finish(AnswerCoinRewardEffectUpdater.Failed, "开屏广告位 codeId 为空", true, AdRecord.Fail)
            return
        }
        log("非审核模式，开始加载开屏广告: fk=$fk, codeId=$codeId")
        // Loading keeps isBusy() true, so doInit will not navigate while the ad is loaded.
        status = AnswerCoinRewardEffectUpdater.Loading
        loadJob?.let { if (!it.isCompleted) it.complete(AdRecord.Load) }
        try {
            // The ad is loaded and shown on the main thread.
            withContext(Dispatchers.Main) { loadSplashAd(codeId) }
        } catch (e: Exception) {
            log("开屏广告加载异常: ${e.message}")
            finish(AnswerCoinRewardEffectUpdater.Failed, "开屏广告加载异常: ${e.message}", true, AdRecord.Fail)
        }
    }

    private suspend fun loadSplashAd(codeId: String) {
        loadSplashAdAction(codeId)
        // SplashAdCallback makes the rendered ad Ready (or fails over); a ready ad is put on screen.
        if (uiState.first { it != SplashUiState.Loading } == SplashUiState.Ready) showReadySplashAd()
    }

    /**
     * Linear over 4000 ms, updated every 16 ms: after 1000 ms the bar is at 0.25. The loop stops
     * when progress reaches 1, whether by time or by completeProgress().
     */
    private suspend fun animateProgress() {
        val startedAt = System.currentTimeMillis()
        while (_progress.value < 1f) {
            updateProgress((System.currentTimeMillis() - startedAt) / 4000f)
            delay(16)
        }
    }

    fun completeProgress() {
        updateProgress(1f)
    }

    fun updateProgress(value: Float) {
        // Progress only moves forward; a smaller or out-of-range value cannot lower it.
        val clamped = value.coerceIn(0f, 1f)
        val currentProgress = progress.value
        if (clamped > currentProgress) {
            _progress.value = clamped
        }
    }

    private suspend fun waitForMinDuration(startedAt: Long) {
        // Only waits while the splash config is still being checked; in any other status doInit
        // moves on at once.
        if (status != AnswerCoinRewardEffectUpdater.Checking) return
        // For example, if init took 1500 ms, the wait is at most 2500 ms.
        var remaining = 4000 - (System.currentTimeMillis() - startedAt)
        if (remaining < 0) remaining = 0
        if (remaining > 0) {
            try {
                // Waits for the splash outcome, at most for the remaining time
                withTimeout(remaining) { loadJob?.await() }
            } catch (e: Exception) {
            }
        }
    }

    fun finish(
        status: AnswerCoinRewardEffectUpdater,
        reason: String,
        goToNext: Boolean,
        record: AdRecord
    ) {
        this.status = status
        log(reason)
        // Only the first outcome is recorded; later calls still update status and may navigate.
        loadJob?.let { if (!it.isCompleted) it.complete(record) }
        // Before doInit finishes, silent outcomes only record status, and doInit navigates after
        // the minimum wait.
        if (goToNext || initDone) {
            if (!(uiState.value is SplashUiState.NavigateToMain) && !(uiState.value is SplashUiState.AdShowing)) {
                completeProgress()
                _uiState.value = SplashUiState.NavigateToMain
            }
        }
    }

    fun isBusy(): Boolean {
        return status == AnswerCoinRewardEffectUpdater.Checking || status == AnswerCoinRewardEffectUpdater.Loading || status == AnswerCoinRewardEffectUpdater.Showing
    }

    // Log output is disabled; messages are only built.
    private fun log(message: String) {
    }
}
