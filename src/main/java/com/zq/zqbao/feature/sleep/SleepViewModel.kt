package com.zq.zqbao.feature.sleep

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AdConfigRepository
import app.ads2.AdFlowController
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import config.AdConfig
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tracking.EventTracker
import kotlin.coroutines.resume

/**
 * The sleep page: start a sleep record, watch its coins grow (page reads and websocket coin
 * queries), claim them, double the claim with a rewarded ad (the server's ad_reward notification
 * carries the bonus, see [SleepSocketListener]) and list the income records.
 */
class SleepViewModel(
    val repository: SleepRepository,
    val eventTracker: EventTracker,
    val adRequest: AdConfigRepository,
    val adManager: GromoreAdManager,
    val adLoadHost: AdFlowController,
    val promptHandler: RewardedAdPromptHandler,
    val socketHelper: SocketHelper,
    val prefs: AdConfig,
    val context: Context,
) : ViewModel() {
    val uiState = MutableStateFlow(SleepUiState())

    var recordId = 0L
    var claimedRecordId = 0L
    var adSessionId: String? = null
    var claimableCoin = 0L
    var sleepStartedAt = 0L
    var serverTimeOffset = 0L
    var sleepTimerJob: Job? = null
    var adType = AdType.ClaimBase
    var pageResponse: SleepPageResponse? = null
    private val listener = SleepSocketListener(this)

    init {
        socketHelper.addMessageListener(listener)
    }

    fun trackEvent(name: String, extra: String) = eventTracker.trackEvent("sleep_$name", extra)

    fun track(name: String, extra: String) = trackEvent(name, extra)

    fun load() { viewModelScope.launch { runStepB(this@SleepViewModel) } }

    fun currentRecordId(): Long = recordId.takeIf { it > 0L } ?: pageResponse?.recordId ?: 0L

    /** Starts a sleep record (the server keeps the one already running). */
    fun startSleep() {
        viewModelScope.launch {
            trackEvent("start_click", "")
            uiState.value = uiState.value.copy(isLoading = true, error = null)
            repository.startSleep()
                .onSuccess { apply(it) }
                .onFailure { uiState.value = uiState.value.copy(isLoading = false, error = it.message) }
        }
    }

    /** Claims the running record's coins, then offers to double them with a rewarded video. */
    fun claim() {
        viewModelScope.launch {
            val target = currentRecordId()
            if (target <= 0L) {
                uiState.value = uiState.value.copy(error = "未找到睡眠记录，请刷新后重试")
                return@launch
            }
            uiState.value = uiState.value.copy(isLoading = true, error = null)
            repository.claimSleepCoins(target)
                .onSuccess { r ->
                    claimedRecordId = r.recordId
                    adType = AdType.Double
                    trackEvent("claim_success", "recordId=${r.recordId},coin=${r.coin}")
                    uiState.value = uiState.value.copy(
                        lastClaimedCoin = r.coin.toLong(),
                        rewardPopup = SleepRewardPopupUiState("${r.coin.toLong()}金币", buildLabel("看视频翻倍领金币", "翻倍")),
                    )
                    runStepB(this@SleepViewModel)
                }
                .onFailure { uiState.value = uiState.value.copy(isLoading = false, error = it.message) }
        }
    }

    /**
     * Shows the sleep scene's rewarded video for the last claim. The reward is credited by the
     * server when the ad layer reports the verified reward; its notification ends the flow.
     */
    fun doubleWithAd(activity: Activity) {
        viewModelScope.launch {
            val pairId = "sleep_$claimedRecordId"
            val session = UUID.randomUUID().toString()
            adSessionId = session
            uiState.value = uiState.value.copy(isUnlockDialogProcessing = true, unlockDialogError = null, rewardId = pairId)
            val placement = runCatching {
                adRequest.apiService.getAdPlacement("rewarded", SleepConfig.REWARD_SCENE, null, SleepConfig.REWARD_FLOW_TYPE, null, null).data?.actualData()
            }.getOrNull()
            val codeId = placement?.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: placement?.scene?.placementId
            if (codeId.isNullOrBlank()) {
                uiState.value = uiState.value.copy(isUnlockDialogProcessing = false, unlockDialogError = "暂无广告，请稍后重试")
                return@launch
            }
            adManager.markRewardPending(SleepConfig.REWARD_FLOW_TYPE, codeId, SleepConfig.REWARD_SCENE, pairId, SleepConfig.REWARD_SCENE)
            val shown = adLoadHost.awaitRewardedLoad(activity, codeId) && suspendCancellableCoroutine { c ->
                adManager.showRewardAd(activity, { if (c.isActive) c.resume(true) }, { if (c.isActive) c.resume(false) }, codeId)
            }
            if (!shown) {
                clearPendingAd()
                uiState.value = uiState.value.copy(isUnlockDialogProcessing = false, unlockDialogError = "广告加载失败，请稍后重试")
            }
        }
    }

    /** A verified bonus: the doubled coins are shown and the popup closes. */
    fun handleAdReward(closeStatus: Int, amount: Double, adSessionId: String, source: String) {
        trackEvent("ad_reward", "closeStatus=$closeStatus,amount=$amount,adSessionId=$adSessionId,source=$source")
        uiState.value = uiState.value.copy(doubledCoin = amount.toLong(), rewardPopup = null, isUnlockDialogProcessing = false)
    }

    fun clearPendingAd() {
        adSessionId = null
        uiState.value = uiState.value.copy(isUnlockDialogProcessing = false)
    }

    fun refreshSleepRecord(recordId: Long, source: String) {
        trackEvent("refresh", "recordId=$recordId,source=$source")
        viewModelScope.launch { runStepB(this@SleepViewModel); loadIncome() }
    }

    fun reloadRecords() { viewModelScope.launch { loadIncome() } }

    suspend fun loadIncome() {
        repository.loadIncomeRecords(1)
            .onSuccess { page ->
                uiState.value = uiState.value.copy(records = page.list.map {
                    SleepIncomeRecordUiState(it.createdAt.orEmpty().take(10), it.createdAt.orEmpty().drop(11).take(5), "+${it.coin.toLong()}")
                })
            }
            .onFailure { uiState.value = uiState.value.copy(error = it.message) }
    }

    /** Asks the server over the websocket for the coins earned so far. */
    fun queryCoins(): Boolean = socketHelper.send(WsMessage("sleep.coin.query", mapOf("recordId" to currentRecordId())))

    fun dismissRewardPopup() {
        uiState.value = uiState.value.copy(rewardPopup = null, showUnlockDialog = false)
    }

    private fun apply(page: SleepPageResponse) {
        pageResponse = page
        recordId = page.recordId
        claimableCoin = page.claimableCoin.toLong()
        page.startedAt?.let { parseTimeMillis(it) }?.takeIf { it > 0L }?.let { sleepStartedAt = it }
        page.serverTime?.let { parseTimeMillis(it) }?.takeIf { it > 0L }?.let { serverTimeOffset = it - System.currentTimeMillis() }
        val status = if (page.isSleeping) SleepStatus.Sleeping else SleepStatus.Idle
        uiState.value = uiState.value.copy(isLoading = false, error = null, sleepStatus = status, sleepPageUiState = homeState(status))
        if (page.isSleeping) startTimer() else { sleepTimerJob?.cancel(); sleepTimerJob = null }
    }

    private fun homeState(status: SleepStatus): SleepHomeUiState = if (status == SleepStatus.Sleeping) {
        val cta = if (claimableCoin > 0L) CtaVisualState.Claim else CtaVisualState.Sleeping
        SleepHomeUiState("起床领金币", cta, claimableCoin > 0L, "睡得越久金币越多", elapsedText(), claimableCoin.toString(), "可领取金币")
    } else SleepHomeUiState("开始睡觉", CtaVisualState.Start, true, "睡前点击开始，起床后领取金币")

    private fun elapsedText(): String {
        val minutes = ((System.currentTimeMillis() + serverTimeOffset - sleepStartedAt) / 60_000L).coerceAtLeast(0L)
        return "%02d:%02d".format(minutes / 60, minutes % 60)
    }

    /** Once a minute while sleeping, queries the coins over the websocket and redraws the elapsed time. */
    private fun startTimer() {
        if (sleepTimerJob?.isActive == true) return
        sleepTimerJob = viewModelScope.launch {
            while (isActive) {
                runStepD(this@SleepViewModel)
            }
        }
    }

    override fun onCleared() {
        socketHelper.removeMessageListener(listener)
        sleepTimerJob?.cancel()
    }

    companion object {
        private val TIME = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)

        /** Loads the page and applies it. */
        @JvmStatic
        suspend fun runStepB(vm: SleepViewModel) {
            vm.repository.loadSleepPage()
                .onSuccess { vm.apply(it) }
                .onFailure { vm.uiState.value = vm.uiState.value.copy(isLoading = false, error = it.message) }
        }

        /** One timer tick: a coin query, the redraw, then a minute's wait. */
        @JvmStatic
        suspend fun runStepD(vm: SleepViewModel) {
            vm.queryCoins()
            if (isSleepActive(vm.uiState.value.sleepStatus)) {
                vm.uiState.value = vm.uiState.value.copy(sleepPageUiState = vm.homeState(SleepStatus.Sleeping))
            }
            delay(60_000L)
        }

        @JvmStatic
        fun isSleepActive(status: SleepStatus): Boolean = status == SleepStatus.Sleeping

        @JvmStatic
        fun buildLabel(text: String, highlight: String): String = if (text.contains(highlight)) text else "$text$highlight"

        private fun first(map: Map<*, *>, keys: Array<out String>): Any? = keys.firstNotNullOfOrNull { map[it] }

        @JvmStatic
        fun readString(map: Map<*, *>, vararg keys: String): String = first(map, keys)?.toString().orEmpty()

        @JvmStatic
        fun readBoolean(map: Map<*, *>, vararg keys: String): Boolean? = when (val v = first(map, keys)) {
            is Boolean -> v
            is String -> v.toBooleanStrictOrNull()
            else -> null
        }

        @JvmStatic
        fun readDouble(map: Map<*, *>, vararg keys: String): Double? = when (val v = first(map, keys)) {
            is Number -> v.toDouble()
            is String -> v.toDoubleOrNull()
            else -> null
        }

        @JvmStatic
        fun readLong(map: Map<*, *>, vararg keys: String): Long? = readDouble(map, *keys)?.toLong()

        /** Epoch millis of "yyyy-MM-dd HH:mm:ss" or of a number, 0 when it can't be read. */
        @JvmStatic
        fun parseTimeMillis(text: String): Long =
            text.trim().toLongOrNull() ?: runCatching { synchronized(TIME) { TIME.parse(text.trim())!!.time } }.getOrDefault(0L)
    }
}
