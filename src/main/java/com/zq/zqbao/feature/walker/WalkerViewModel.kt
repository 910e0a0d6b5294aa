package com.zq.zqbao.feature.walker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AdLoadHost
import app.ads2.AdRequest
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import com.zq.zqbao.data.remote.model.WalkerExchangeRequest
import com.zq.zqbao.data.remote.model.WalkerPageData
import com.zq.zqbao.data.remote.websocket.SocketHelper
import java.text.DecimalFormat
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tracking.EventTracker
import wechat.WechatManager

/**
 * The walker page: the configured step source and its permission, today's walk started from a
 * baseline, today's steps since then (the tracking service's counts and the page's own syncs),
 * their exchange for coins on the server with an optional bonus rewarded ad (its reward comes back
 * as the server's ad_reward notification, see [WalkerSocketListener]), and the income records.
 */
class WalkerViewModel(
    val repository: WalkerRepository,
    private val eventTracker: EventTracker,
    val stepSourceReader: StepSourceReader,
    private val wechatManager: WechatManager,
    private val adRequest: AdRequest,
    private val adManager: GromoreAdManager,
    private val adLoadHost: AdLoadHost,
    private val rewardedAdPromptHandler: RewardedAdPromptHandler,
    val socketHelper: SocketHelper,
    val context: Context,
) : ViewModel() {
    internal val _uiState = MutableStateFlow(WalkerUiState())
    val uiState: MutableStateFlow<WalkerUiState> get() = _uiState
    private var todaySteps = 0L

    /** The page as the server holds it today; null until loaded. */
    var pageData: WalkerPageData? = null
    val pageResponse: WalkerPageData? get() = pageData
    var isBeginningWalk = false
    var awaitingBaseline = false
    var walkingActive = false
    var startBaselineSteps: Long? = null
    var isSyncing = false
    var pendingBaseline = 0L
    /** Set once a permission was asked for in this page; a forced sync afterwards starts the walk. */
    var permissionRequested = false
    var healthConnectRequested = false
    /** The permission launch the screen's effects run on the next fallbackRequestId. */
    var pendingLaunch: WalkerLaunch? = null
    var mode = WalkerMode.ClaimBase
    var pendingDialog: WalkerDialogState? = null
    var pendingRecordId = 0L
    var bonusRequestKey: String? = null
    var fallbackSessionId: String? = null
    private var pollingJob: Job? = null
    private val socketListener = WalkerSocketListener(this)

    init {
        socketHelper.addMessageListener(socketListener)
        viewModelScope.launch {
            WalkerStepEventBus.events.collect { event ->
                if (WalkerStateHelper.isStartedToday(context, event.type)) onSteps(event.steps)
            }
        }
        refreshPage()
    }

    private fun onSteps(steps: Long) {
        todaySteps = maxOf(todaySteps, steps)
        _uiState.update {
            it.copy(todayStepsText = formatSteps(todaySteps), totalStepsText = formatSteps(todaySteps), hasStartedWalking = true)
        }
    }

    /**
     * Before today's walk: asks for the source's permission (and starts the walk once granted).
     * After it: exchanges today's steps for coins; the server decides how many count and what
     * they give.
     */
    fun onPrimaryAction() {
        val state = _uiState.value
        if (state.loading) return
        if (state.isExchanged) {
            _uiState.update { it.copy(errorMessage = "今日已兑换，明天再来吧") }
            return
        }
        if (!state.hasStartedWalking && !WalkerStateHelper.hasStartedToday(context, currentType(pageData))) {
            requestPermissions(user = true)
            return
        }
        if (todaySteps <= 0L) {
            _uiState.update { it.copy(errorMessage = "暂无可兑换步数") }
            return
        }
        _uiState.update { it.copy(loading = true, pageState = WalkerPageState.Loading, errorMessage = null) }
        viewModelScope.launch {
            val steps = todaySteps
            val requestId = UUID.randomUUID().toString()
            val result = runCatching {
                val response = repository.requestExchange(WalkerExchangeRequest(steps, requestId))
                check(response.isSuccess) { response.msg ?: "兑换失败" }
                response.data as Map<*, *>
            }
            result.onSuccess { data ->
                val coins = (data["coin"] as? Number)?.toLong() ?: 0L
                val exchanged = (data["exchangedSteps"] as? Number)?.toLong() ?: 0L
                trackEvent("walker_exchange", "steps=$exchanged")
                mode = WalkerMode.Exchange
                bonusRequestKey = requestId
                _uiState.update {
                    it.copy(
                        loading = false, pageState = WalkerPageState.Ready, isExchanged = true, exchangeableCoins = coins,
                        dialogState = WalkerDialogState.Reward(coins, exchanged),
                    )
                }
                loadWalkerRecords()
            }.onFailure { error ->
                _uiState.update { it.copy(loading = false, pageState = WalkerPageState.Ready, errorMessage = error.message ?: "兑换失败") }
            }
        }
    }

    fun showIncomeDialog() {
        _uiState.update { it.copy(dialogState = WalkerDialogState.Income, recordsLoadState = RecordsLoadState.LOADING) }
        viewModelScope.launch { loadWalkerRecords() }
    }

    fun showRulesDialog() = _uiState.update { it.copy(dialogState = WalkerDialogState.Rules) }

    fun dismissOverlay() = _uiState.update { it.copy(dialogState = null) }

    fun dismissRewardDialog() {
        mode = WalkerMode.ClaimBase
        dismissOverlay()
    }

    fun onBackClick(onClose: () -> Unit) {
        trackEvent("walker_back_click")
        onClose()
    }

    fun trackEvent(name: String, extra: String = "") = eventTracker.trackEvent(name, extra)

    /** The step source of today's walk, else the one the page is configured with (sensor by default). */
    fun currentType(page: WalkerPageData?): String =
        WalkerStateHelper.getStartedStepType(context)
            ?: page?.stepAcquireType?.trim()?.takeIf { WalkerStepSources.isSupported(it) }
            ?: "sensor"

    /** Today's exchange is done: nothing more to count or sync. */
    fun isClaimed(page: WalkerPageData): Boolean = page.exchanged || _uiState.value.isExchanged

    fun logSkip(type: String, where: String) = AppLog.d("walker $where skipped: exchanged today, type=$type")

    fun reportFailure(type: String, reason: String, includeNetworkStatus: Boolean) {
        val network = if (includeNetworkStatus) ",connected=${socketHelper.isConnected()}" else ""
        trackEvent("walker_step_failure", "type=$type,reason=$reason$network")
    }

    /** The runtime permission the sensor sources wait for, or null when nothing is missing. */
    fun pendingRequest(): String? =
        Manifest.permission.ACTIVITY_RECOGNITION.takeIf {
            currentType(pageData) in sensorTypes &&
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }

    /**
     * Asks for what the configured source needs before today's walk starts: WeChat for WeRun (the
     * bind dialog), Health Connect's read permission, or activity recognition for the sensors (the
     * motion dialog first when [user] tapped); with nothing missing the walk starts at once.
     */
    fun requestPermissions(user: Boolean) {
        val type = currentType(pageData)
        permissionRequested = true
        when {
            type == "wechat_werun" && !_uiState.value.wechatBound -> _uiState.update { it.copy(shouldShowWechatBindDialog = true) }
            type == "health_connect" || type == "google_fit" -> {
                healthConnectRequested = true
                launch(WalkerLaunch.HealthConnect)
            }
            pendingRequest() != null ->
                if (user) _uiState.update { it.copy(shouldShowMotionPermissionDialog = true) } else launch(WalkerLaunch.NativePermission)
            else -> viewModelScope.launch { beginWalkingWithCurrentBaseline(type) }
        }
    }

    private fun launch(request: WalkerLaunch) {
        pendingLaunch = request
        _uiState.update { it.copy(fallbackRequestId = it.fallbackRequestId + 1) }
    }

    fun onNativePermissionResult(granted: Boolean) = PermissionResultCallback(this, 0)(granted)

    fun onHealthConnectPermissionResult(granted: Set<String>) = PermissionResultCallback(this, 1)(granted)

    fun confirmMotionPermissionRequest() {
        _uiState.update { it.copy(shouldShowMotionPermissionDialog = false) }
        launch(WalkerLaunch.NativePermission)
    }

    fun dismissMotionPermissionRequest() {
        _uiState.update { it.copy(shouldShowMotionPermissionDialog = false, errorMessage = "开启运动识别权限后才能读取步数") }
        reportFailure(currentType(pageData), "motion_permission_dismissed", false)
    }

    fun startWechatBind() {
        _uiState.update { it.copy(shouldShowWechatBindDialog = false) }
        launch(WalkerLaunch.Wechat)
    }

    /** No WeChat: today's walk is counted by the device's own sensors instead. */
    fun dismissWechatBindDialogAndFallback() {
        _uiState.update { it.copy(shouldShowWechatBindDialog = false) }
        pageData = (pageData ?: WalkerPageData()).copy(stepAcquireType = "sensor")
        requestPermissions(user = true)
    }

    /** Back from WeChat: bound when it is installed, and today's WeRun walk starts. */
    fun onWechatAuthorizeResult(resultCode: Int, data: Intent?) {
        val bound = wechatManager.isInstalled()
        trackEvent("walker_wechat_authorize", "resultCode=$resultCode,bound=$bound")
        _uiState.update { it.copy(wechatBound = bound, errorMessage = if (bound) null else "请先安装微信") }
        if (bound) viewModelScope.launch { beginWalkingWithCurrentBaseline(currentType(pageData)) }
    }

    fun onLifecycleEvent(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            refreshPage()
            viewModelScope.launch { syncConfiguredStepSource(forceSync = false) }
        }
    }

    /** Reloads today's page from the server: its source, today's exchange and synced steps. */
    fun refreshPage() {
        viewModelScope.launch {
            repository.fetchWalkerState().onSuccess { page ->
                pageData = page
                if (page.todaySteps > 0L && WalkerStateHelper.hasStartedToday(context, currentType(page))) onSteps(page.todaySteps)
                _uiState.update {
                    it.copy(pageState = WalkerPageState.Ready, isExchanged = it.isExchanged || page.exchanged,
                        hasStartedWalking = it.hasStartedWalking || WalkerStateHelper.hasStartedToday(context, currentType(page)))
                }
            }.onFailure { error -> _uiState.update { it.copy(pageState = WalkerPageState.Ready, errorMessage = error.message) } }
        }
    }

    fun applyRelativeSteps(delta: Long, type: String) {
        if (WalkerStateHelper.isStartedToday(context, type)) onSteps(delta)
    }

    fun onSyncFinished(type: String) {
        permissionRequested = false
        AppLog.d("walker forced sync finished type=$type")
    }

    /** Tracks today's walk in the background (the foreground service) for [type]. */
    fun ScheduleFreqTask(type: String) = WalkerStepSources.startTracking(context, type)

    /** Syncs the page's steps every half minute while it lives; at once when [immediate]. */
    fun PollingWorker(immediate: Boolean) {
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            if (!immediate) delay(POLL_INTERVAL_MS)
            while (isActive) {
                syncConfiguredStepSource(forceSync = false)
                delay(POLL_INTERVAL_MS)
            }
        }
    }

    fun startPolling() = PollingWorker(immediate = true)

    /** Shows the bonus rewarded video of today's exchange; the server credits it on the verified reward. */
    fun onWatchVideoClick(activity: Activity?) {
        if (activity == null || _uiState.value.rewardVideoLoading) return
        if (mode != WalkerMode.Exchange) {
            _uiState.update { it.copy(errorMessage = "请先兑换今日步数") }
            return
        }
        _uiState.update { it.copy(rewardVideoLoading = true) }
        viewModelScope.launch {
            val pairId = "walker_${bonusRequestKey.orEmpty()}"
            fallbackSessionId = UUID.randomUUID().toString()
            val placement = runCatching {
                adRequest.apiService.getAdPlacement("rewarded", REWARD_SCENE, null, null, null, null).data?.actualData()
            }.getOrNull()
            val codeId = placement?.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: placement?.scene?.placementId
            if (codeId.isNullOrBlank()) {
                _uiState.update { it.copy(rewardVideoLoading = false, errorMessage = "暂无广告，请稍后重试") }
                return@launch
            }
            // The scene names no flow type ("flow_<n>"): the server tells the bonus by its task key.
            adManager.markRewardPending(0, codeId, REWARD_SCENE, pairId, REWARD_SCENE)
            val shown = adLoadHost.awaitRewardedLoad(activity, codeId) && suspendCancellableCoroutine { c ->
                adManager.showRewardAd(activity, { if (c.isActive) c.resume(true) }, { if (c.isActive) c.resume(false) }, codeId)
            }
            if (!shown) _uiState.update { it.copy(rewardVideoLoading = false, errorMessage = "广告加载失败，请稍后重试") }
        }
    }

    /** Marks the bonus request [key] answered, so a repeated callback for it changes nothing. */
    fun dispatchAction(key: String, reason: String) {
        trackEvent("walker_bonus_dispatch", "key=$key,reason=$reason")
        bonusRequestKey = null
    }

    /** The bonus coins of a verified reward are added to today's exchange. */
    fun applyReward(closeStatus: Int, coin: Double, adSessionId: String, source: String) {
        trackEvent("walker_ad_reward", "closeStatus=$closeStatus,coin=$coin,adSessionId=$adSessionId,source=$source")
        _uiState.update {
            it.copy(exchangeableCoins = it.exchangeableCoins + coin.toLong(), rewardVideoLoading = false, dialogState = null)
        }
        viewModelScope.launch { loadWalkerRecords() }
    }

    fun finishBonus(recordId: Long, reason: String) {
        trackEvent("walker_bonus_finished", "recordId=$recordId,reason=$reason")
        fallbackSessionId = null
        pendingRecordId = 0L
    }

    fun formatSteps(steps: Long): String = Companion.formatSteps(steps)

    override fun onCleared() {
        socketHelper.removeMessageListener(socketListener)
        pollingJob?.cancel()
        super.onCleared()
    }

    companion object {
        const val REWARD_SCENE = "walker_reward_ad"
        private const val POLL_INTERVAL_MS = 30_000L
        private val sensorTypes = setOf("sensor", "today_step_counter", "dylan_step_count")

        fun formatSteps(steps: Long): String = DecimalFormat("#,###").format(steps.coerceAtLeast(0L))
    }
}

/** What the walker screen launches for a permission: the runtime permission, Health Connect's, or WeChat. */
enum class WalkerLaunch { NativePermission, HealthConnect, Wechat }
