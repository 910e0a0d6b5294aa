package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AdConfigRepository
import app.ads2.AdFlowController
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import app.init.UserRepository
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.model.FuliClaimResponse
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.data.remote.model.WithdrawRecordItem
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import config.AdConfig
import events.EventNames
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import tracking.EventTracker
import wechat.WechatManager

/**
 * The earn tab (fuli): loads the page (balance, sign-in streak, tasks), signs in, and claims task
 * rewards, a rewarded video first where the task asks for one. A balance change elsewhere
 * (RefreshTrigger) reloads the page while the tab is active.
 */
class FuliViewModel(
    private val welfareManager: WelfareManager,
    val repository: FuliRepository,
    private val eventTracker: EventTracker,
    val adConfig: AdConfig,
    val adConfigRepository: AdConfigRepository,
    val gromoreAdManager: GromoreAdManager,
    val adFlowController: AdFlowController,
    private val rewardedAdPromptHandler: RewardedAdPromptHandler,
    val socketHelper: SocketHelper,
    private val userDao: UserDao,
    private val userRepository: UserRepository,
    private val okHttpClient: OkHttpClient,
    private val wechatManager: WechatManager,
    private val context: Context,
) : ViewModel() {
    private val _uiState = MutableStateFlow(FuliUiState())
    val uiState: StateFlow<FuliUiState> = _uiState.asStateFlow()

    /** A one-off message for a toast; the screen sets it back to null once shown. */
    val toastMessage = MutableStateFlow<String?>(null)

    /** The behaviour task the popup over the other tabs is asked for (PopupVisibilityEffect); null hides it. */
    val popupTaskId = MutableStateFlow<Int?>(null)

    private var active = false

    /** Task keys just claimed; each is dropped 10 s later (DelayedRemoveTask), so a double tap claims once. */
    val pendingKeys: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())

    /** The withdrawal records loaded so far, newest first, and whether the server holds more. */
    val withdrawRecords = MutableStateFlow<List<WithdrawRecordItem>>(emptyList())
    val withdrawRecordsHasMore = MutableStateFlow(false)
    private var withdrawRecordsPage = 0

    /** The record id of a withdrawal whose status change is still to be synced; cleared once synced. */
    var pendingSyncWithdraw: Int? = null

    /** A task's rewarded video preloaded ahead of its claim (RewardVideoPreloadJob), and whether a preload runs. */
    var pendingPreloadParams: PreloadParams? = null
    var isPreloading = false

    /** A withdrawal's status change pushed over the socket starts its sync. */
    private val withdrawListener = object : SocketHelper.MessageListener {
        override fun onMessage(message: WsMessage) {
            val data = message.data as? Map<*, *> ?: return
            if (data["event"]?.toString() != "withdraw_status_changed") return
            val id = (data["recordId"] as? Number)?.toInt() ?: data["recordId"]?.toString()?.toDoubleOrNull()?.toInt() ?: return
            syncWithdraw(id)
        }
    }

    init {
        viewModelScope.launch {
            RefreshTrigger.balanceTriggerVersion.drop(1).collect { if (active) refresh() }
        }
        socketHelper.addMessageListener(withdrawListener)
    }

    override fun onCleared() {
        socketHelper.removeMessageListener(withdrawListener)
    }

    /** The first load; later calls do nothing while a page is held or loading. */
    fun loadData() {
        val state = _uiState.value
        if (state.page != null || state.refreshing) return
        refresh()
    }

    fun refresh() {
        _uiState.update { it.copy(refreshing = true) }
        viewModelScope.launch {
            val result = repository.loadFuliPage()
            result.onSuccess { page -> _uiState.update { it.copy(loading = false, refreshing = false, page = page, error = null) } }
            result.onFailure { e -> _uiState.update { it.copy(loading = false, refreshing = false, error = e.message ?: "加载失败") } }
        }
    }

    /** Drops what a left screen was in the middle of: its toast and claim marks. */
    fun resetState() {
        toastMessage.value = null
        _uiState.update { it.copy(claimingTaskKey = null, signing = false) }
    }

    /** The page shows (MainDispatcherCheck) or is left (ResetStateEffect); a balance change reloads it only while shown. */
    fun setActive(active: Boolean) {
        this.active = active
    }

    /** The sign-in streak and its calendar come with the page. */
    fun refreshSignInAndCalendar() = refresh()

    /** Loads the first page of withdrawal records again ([reset]) or the next one. */
    fun refreshWithdrawRecords(reset: Boolean) {
        val page = if (reset) 1 else withdrawRecordsPage + 1
        viewModelScope.launch {
            repository.fetchWithdrawRecords(page, 20)
                .onSuccess { result ->
                    withdrawRecords.value = if (reset) result.list else withdrawRecords.value + result.list
                    withdrawRecordsHasMore.value = result.hasMore
                    withdrawRecordsPage = page
                }
                .onFailure { e -> toastMessage.value = e.message ?: "加载提现记录失败" }
        }
    }

    /** Marks withdrawal [recordId] for a status sync and syncs it. */
    fun syncWithdraw(recordId: Int) {
        pendingSyncWithdraw = recordId
        viewModelScope.launch { syncWithdrawStatus(this@FuliViewModel, recordId) }
    }

    /** Waits for the ad SDK before the load named by [reason]; false when it does not start. */
    suspend fun loadRewardVideo(reason: String): Boolean = gromoreAdManager.awaitSdkReady()

    /** Loads the rewarded video of [placementId]; true once it is ready to show. */
    suspend fun awaitRewardVideoLoad(placementId: String): Boolean = loadRewardCode(placementId, preload = true)

    private suspend fun loadRewardCode(placementId: String, preload: Boolean): Boolean = suspendCancellableCoroutine { cont ->
        val done = AtomicBoolean(false)
        gromoreAdManager.loadRewardAd(placementId, 0, object : app.ads2.AdCallback {
            override fun onSuccess() { if (done.compareAndSet(false, true)) cont.resume(true) }
            override fun onFail(code: Int, msg: String) { if (done.compareAndSet(false, true)) cont.resume(false) }
            override fun onComplete() = Unit
        }, preload = preload)
    }

    /** Preloads the rewarded video of [task] (flow type [taskIndex]) unless a preload runs. */
    fun preloadTaskVideo(task: FuliTaskItem, taskIndex: Int) {
        if (isPreloading) return
        isPreloading = true
        viewModelScope.launch { RewardVideoPreloadJob(this@FuliViewModel, "task_${task.taskKey}", taskIndex, task).run() }
    }

    /** Loads the earn tab's ad of flow type [adType], preloaded ahead of use or not ([isPreload]); true once ready. */
    suspend fun loadWelfareAd(adType: Int, isPreload: Boolean): Boolean {
        if (!loadRewardVideo("福利广告加载")) return false
        val placement = adConfigRepository.launchAdWork(app.ads2.AdType.REWARDED, "fuli_$adType", false, adType, "fuli_$adType")
        val placementId = placement?.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: placement?.scene?.placementId
        if (placementId.isNullOrBlank()) return false
        return loadRewardCode(placementId, isPreload)
    }

    fun signIn() {
        val state = _uiState.value
        if (state.signing || state.page?.signedToday == true) return
        _uiState.update { it.copy(signing = true) }
        viewModelScope.launch {
            val result = welfareManager.signIn()
            _uiState.update { it.copy(signing = false) }
            applyClaim(result, "sign_in")
        }
    }

    /**
     * Claims [task]'s reward. A task that needs a video is claimed only with a verified video's
     * ticket, so without an activity to show it in the user only gets a prompt.
     */
    fun claimTask(task: FuliTaskItem, activity: Activity?) {
        if (task.status != 1 || _uiState.value.claimingTaskKey != null) {
            if (task.status == 2) toastMessage.value = "今日已完成"
            else if (task.status == 0) toastMessage.value = task.tipText.ifBlank { "任务未完成" }
            return
        }
        if (task.taskKey in pendingKeys) return
        if (task.adRequired && activity == null) {
            toastMessage.value = "当前无法拉起激励视频，请稍后重试"
            return
        }
        _uiState.update { it.copy(claimingTaskKey = task.taskKey) }
        viewModelScope.launch {
            val ticket = if (task.adRequired) watchRewardVideo(activity!!, task.taskKey) else null
            if (task.adRequired && ticket == null) {
                _uiState.update { it.copy(claimingTaskKey = null) }
                toastMessage.value = "完整观看视频后才能领取"
                return@launch
            }
            val result = welfareManager.claimTask(task.taskKey, ticket)
            _uiState.update { it.copy(claimingTaskKey = null) }
            if (result.isSuccess && pendingKeys.add(task.taskKey)) launch { DelayedRemoveTask(this@FuliViewModel, task.taskKey).run() }
            applyClaim(result, task.taskKey)
        }
    }

    /** Shows a rewarded video for [taskKey]; answers its verified trans id, or null when it was not watched through. */
    private suspend fun watchRewardVideo(activity: Activity, taskKey: String): String? {
        if (!gromoreAdManager.awaitSdkReady()) return null
        val shown = Ref.BooleanRef()
        val callback = object : app.ads2.AdCallback {
            override fun onSuccess() = Unit
            override fun onFail(code: Int, msg: String) = rewardedAdPromptHandler.handleLoadFailure(msg)
            override fun onComplete() = Unit
        }
        val taskId = "fuli_${taskKey}_" + UUID.randomUUID().toString().replace("-", "")
        adFlowController.loadAdWithDefaults(activity, 3, "task_$taskKey", taskId, callback) { shown.element = it }
        return gromoreAdManager.pendingRewardToken.takeIf { shown.element }
    }

    private fun applyClaim(result: Result<FuliClaimResponse>, source: String) {
        result.onSuccess { response ->
            track(10032, "source=$source,coin=${response.coinAmount}")
            _uiState.update { it.copy(page = response.page ?: it.page) }
            toastMessage.value = response.message.ifBlank { "获得${response.coinAmount.toLong()}金币" }
            RefreshTrigger.bumpBalance()
        }
        result.onFailure { e -> toastMessage.value = e.message ?: "领取失败，请稍后重试" }
    }

    fun track(eventId: Int, detail: String) {
        val name = EventNames.nameOf(eventId)
        eventTracker.track(eventId, if (detail.isBlank()) name else "$name: $detail")
    }

    /** The flip-card task: the card picked and waiting to be flipped (PendingCardResetCoroutine drops it after a while), and its phase ("list" while none is picked). */
    var selectedCardId: Int? = null
    var flipPhase = "list"

    /** The "more welfare" sheet: its entries, a load's error message, and when it last loaded. */
    val state = MutableStateFlow(FuliMoreListState())
    val errorState = MutableStateFlow<String?>(null)
    var lastLoadTime = 0L

    /** Loads the more-welfare sheet's entries (LoadRewardListContinuation). */
    fun loadMoreWelfare() {
        viewModelScope.launch { LoadRewardListContinuation(this@FuliViewModel)(this) }
    }

    /** The screenshot-review task's last submission, as the server answered it. */
    val submissionState = MutableStateFlow<AdSessionRecord?>(null)

    /** Submits [record]'s screenshot for review (SubmitScreenshotCoroutine). */
    fun submitScreenshotForReview(record: AdSessionRecord) {
        viewModelScope.launch { submitScreenshot(this@FuliViewModel, record) }
    }

    /** The balance changed: every screen showing it reloads (the tab itself while active). */
    fun refreshCoins() = RefreshTrigger.bumpBalance()
}
