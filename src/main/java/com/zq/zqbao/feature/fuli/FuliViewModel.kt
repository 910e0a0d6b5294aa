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
import com.zq.zqbao.data.remote.websocket.SocketHelper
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

    private var active = false

    init {
        viewModelScope.launch {
            RefreshTrigger.balanceTriggerVersion.drop(1).collect { if (active) refresh() }
        }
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

    /** The tab shows or hides; showing it again reloads the page. */
    fun setActive(active: Boolean) {
        val wasActive = this.active
        this.active = active
        if (active && !wasActive && _uiState.value.page != null) refresh()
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
}
