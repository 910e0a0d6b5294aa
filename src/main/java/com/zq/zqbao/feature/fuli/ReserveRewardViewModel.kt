/*
 * Runs a reward page where the user first reserves and later claims. Page data is held in a
 * StateFlow, and one-off prompt messages go through a separate nullable flow. The action button is
 * routed by the page's actionType: "reserve" goes to the repository, with or without an ad, and
 * "claim" goes to a rewarded-ad flow. Claiming waits for the ad SDK, hands load and show callbacks
 * to the ad flow controller, and always frees the rewarded slot afterwards. A socket listener is
 * added in init and must be removed in onCleared.
 */
package com.zq.zqbao.feature.fuli

import tracking.EventTracker
import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AdConfigRepository
import app.ads2.AdFlowController
import app.ads2.AdSdkState
import ads.AdSlotType
import app.ads2.AdType
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.FuliReservePageResponse
import com.zq.zqbao.data.remote.websocket.SocketHelper
import events.EventNames as ResourceStrings
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import config.AdConfig
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

class ReserveRewardViewModel(
    private val repository: FuliRepository,
    private val advRequest: AdConfigRepository,
    private val advHelper: GromoreAdManager,
    private val fuliRewardAdChainManager: AdFlowController,
    private val rewardedAdPromptCenter: RewardedAdPromptHandler,
    private val appPreferences: AdConfig,
    private val socketHelper: SocketHelper,
    private val eventTracker: EventTracker,
    val appContext: Context
) : ViewModel() {

    var currentTaskKey: String? = null
    var taskRunning: Boolean = false

    /**
     * The initial state has loading set to true and an empty page, so onActionClick ignores clicks
     * until a load clears the loading flag.
     */
    private val uiState = MutableStateFlow(
        ReserveRewardUiState(
            loading = true,
            submitting = false,
            hasError = false,
            page = FuliReservePageResponse(),
            resultFlag = false,
            errorMessage = "",
            normalFlag = "",
            actionLabel = "确定"
        )
    )
    val uiStateFlow: StateFlow<ReserveRewardUiState> = uiState.asStateFlow()
    /**
     * A null value means there is no prompt. StateFlow drops a value equal to the current one, so
     * setting the same text twice in a row emits only once.
     */
    private val promptState = MutableStateFlow<String?>(null)
    val promptStateFlow: StateFlow<String?> = promptState.asStateFlow()

    val pendingKeys = ConcurrentHashMap.newKeySet<String>()

    /**
     * The listener is given this ViewModel, so onCleared must remove it from socketHelper to stop
     * the helper from keeping a cleared instance.
     */
    private val socketListener = ReserveStatusListener(this)

    init {
        socketHelper.addMessageListener(socketListener)
    }

    /**
     * The first placement's id wins, and the scene's placementId is the fallback. For example, an
     * empty placements list with a scene id of "p1" returns "p1". The result is null if the
     * request returns null or neither id is present.
     */
    suspend fun fetchPlacementId(): String? {
        val rawData = requestRewardAd()
        val placementId = rawData
            ?.placements
            ?.firstOrNull()
            ?.placementId
        if (placementId != null) {
            return placementId
        }
        val scene = rawData?.scene
        return scene?.placementId
    }

    fun reportAdLoadFailure(reason: String) {
        reportEvent(10050, "source=reserve,reason=$reason")
        rewardedAdPromptCenter.handleLoadFailure(reason)
    }

    /**
     * Sets submitting so the action button is locked while it waits for the repository. Both the
     * success and failure branches clear it again.
     */
    suspend fun submitReserve(adPassed: Boolean, adTicket: String?) {
        reportEvent(
            10034,
            "source=submit_reserve,adPassed=$adPassed,hasAdTicket=${adTicket.isNullOrBlank().not()}"
        )
        uiState.update { it.copy(submitting = true) }
        val result = repository.reserve(adPassed, adTicket)
        result.onSuccess { response ->
            reportEvent(
                10034,
                "source=reserve_result,reserved=${response.reserved},message=${response.message.take(40)}"
            )
            val page = response.page
            // If the server omits the page, the current page is kept so the screen does not go
            // blank.
            val nextPage = if (page != null) page else uiState.value.page
            uiState.update {
                it.copy(
                    loading = false,
                    submitting = false,
                    page = nextPage,
                    resultFlag = false
                )
            }
            val msg = response.message
            // A non-blank server message always wins. Otherwise the default text depends on
            // whether reserved is true.
            val promptMsg = if (!msg.isBlank()) msg else if (response.reserved) "预约成功，明日可领取" else "预约失败，请稍后重试"
            promptState.value = promptMsg
        }
        result.onFailure { error ->
            uiState.update { it.copy(loading = false, submitting = false) }
            val message = error.message ?: "预约失败，请稍后重试"
            promptState.value = message
        }
    }

    /**
     * Returns false if the SDK is not ready within five seconds or if anything throws. Otherwise
     * it returns whatever the show callback has written into shownRef.
     */
    suspend fun claimReward(activity: Activity): Boolean {
        var result = false
        try {
            val ready = waitForSdkReady("预约领取前激励视频")
            if (!ready) return false
            // A new random key is made for each attempt, so two claims never share a task id.
            val claimTaskId = buildClaimTaskKey()
            val shownRef = Ref.BooleanRef()
            val callback = reserveLoadCallback(this)
            val showCallback = reserveShowCallback(
                callback = callback,
                viewModel = this,
                taskId = claimTaskId,
                activity = activity,
                shownRef = shownRef
            )
            fuliRewardAdChainManager.loadAdWithDefaults(
                activity = activity,
                flowType = 24,
                rewardTaskKey = "reserve_claim_ad",
                taskId = claimTaskId,
                callback = callback,
                onShow = showCallback
            )
            // This is read as soon as loadAdWithDefaults returns, so it only holds what the show
            // callback had set by that point.
            result = shownRef.element
        } catch (e: Exception) {
            result = false
        } finally {
            // The rewarded slot is released whatever the outcome
            advHelper.adSlotByType.remove(AdSlotType.REWARDED)
        }
        return result
    }

    fun buildClaimTaskKey(): String {
        // The dashes are stripped, which leaves 32 hex characters, giving "reserve_claim_"
        // followed by 32 characters.
        val uuid = UUID.randomUUID().toString().replace("-", "")
        return "reserve_claim_$uuid"
    }

    fun launchPageLoad() {
        viewModelScope.launch { loadPage() }
    }

    fun refreshPage(reset: Boolean) {
        viewModelScope.launch { reloadPage(reset) }
    }

    fun onActionClick(activity: Activity?) {
        val currentState = uiState.value
        // Blocks repeated taps while a load or submit is still in progress.
        if (currentState.submitting || currentState.loading) return
        val page = currentState.page
        val actionType = page.actionType
        val stateCode = page.stateCode
        val clickable = page.clickable
        val adRequired = page.adRequired
        reportEvent(
            10034,
            "actionType=$actionType,stateCode=$stateCode,clickable=$clickable,adRequired=$adRequired"
        )

        // For a page that cannot be clicked, it shows the server's message or a default and forces
        // a refresh so the state can catch up.
        if (!page.clickable) {
            val clickMessage = if (page.message.isBlank()) "当前状态不可操作" else page.message
            promptState.value = clickMessage
            refreshPage(true)
            return
        }

        // The action type is normalized, so for example " Claim " is treated as "claim".
        val actionType2 = page.actionType.trim().lowercase()

        if (actionType2 == "claim") {
            reportEvent(
                10036,
                "source=claim_click,stateCode=${uiState.value.page.stateCode},showClaimAd=${isClaimAdEnabled()}"
            )
            // If claim ads are off, or there is no activity to show an ad in, the page is simply
            // reloaded.
            if (!isClaimAdEnabled()) {
                launchPageLoad()
                return
            }
            if (activity == null) {
                launchPageLoad()
                return
            }
            viewModelScope.launch { claimWithAd(activity) }
            return
        }

        if (actionType2 == "reserve") {
            // A reserve that needs an ad requires an activity. Without one, the user only gets a
            // prompt and nothing is submitted.
            if (page.adRequired) {
                if (activity == null) {
                    promptState.value = "当前无法拉起激励视频，请稍后重试"
                } else {
                    viewModelScope.launch { reserveWithAd(activity) }
                }
            } else {
                viewModelScope.launch { reserveWithoutAd() }
            }
            return
        }

        // Any other action type is handled the same way as a page that cannot be clicked.
        val fallbackMsg = if (page.message.isBlank()) "当前状态不可操作" else page.message
        promptState.value = fallbackMsg
        refreshPage(true)
    }

    suspend fun requestRewardAd(): AdPlacementData? {
        return advRequest.launchAdWork(AdType.REWARDED, "reserve_task", false, 12, "reserve_task", "reserve")
    }

    fun isFuliFlagOn(): Boolean {
        // Only the text "1" counts, after trimming. So " 1 " is on, but "true" is off.
        return appPreferences.fuliFlag().trim() == "1"
    }

    fun isClaimAdEnabled(): Boolean {
        // runBlocking blocks the calling thread until the flag is read. The claim branch calls
        // this twice, and each call reads the flag again.
        return runBlocking {
            appPreferences.readClaimAdFlag()
        }.trim() == "1"
    }

    fun reportEvent(eventCode: Int, detail: String) {
        val baseLabel = ResourceStrings.nameOf(eventCode)
        // A detail that is only whitespace is dropped. So "  " logs the label alone, while "a=1"
        // logs the label followed by ": a=1".
        val cleanDetail = detail.trim().let { if (it.isBlank()) null else it }
        val eventText = if (cleanDetail == null) baseLabel else "$baseLabel: $cleanDetail"
        eventTracker.track(eventCode, eventText)
    }

    // Polls the ad SDK for up to five seconds before giving up
    private suspend fun waitForSdkReady(tag: String): Boolean {
        // Checking every 200 ms gives about 25 polls before the deadline. The final isReady check
        // still counts the SDK as ready if it becomes ready right at the cutoff.
        val deadline = System.currentTimeMillis() + 5000L
        while (!AdSdkState.isReady()) {
            if (System.currentTimeMillis() >= deadline) break
            delay(200L)
        }
        return AdSdkState.isReady()
    }

    override fun onCleared() {
        socketHelper.removeMessageListener(socketListener)
        super.onCleared()
    }

    /** Loads the page; a failure keeps the last page and shows the error. */
    /** Loads the page again (LoadRewardsContinuation). */
    suspend fun loadRewards() = loadPage()

    private suspend fun loadPage() {
        val result = repository.loadReservePage()
        result.onSuccess { page ->
            uiState.update {
                it.copy(loading = false, hasError = false, errorMessage = "", page = page, actionLabel = page.buttonText.ifBlank { "确定" })
            }
        }
        result.onFailure { error ->
            uiState.update { it.copy(loading = false, hasError = true, errorMessage = error.message ?: "加载失败") }
        }
    }

    /** Reloads the page; [reset] also clears the last claim's result and error first. */
    private suspend fun reloadPage(reset: Boolean) {
        if (reset) uiState.update { it.copy(resultFlag = false, hasError = false, errorMessage = "") }
        loadPage()
    }

    private suspend fun reserveWithoutAd() = submitReserve(false, null)

    /** Reserves after a rewarded video; the ad's verified trans id is the reserve's ticket. */
    private suspend fun reserveWithAd(activity: Activity) {
        uiState.update { it.copy(submitting = true) }
        val shownRef = Ref.BooleanRef()
        val taskId = "reserve_" + UUID.randomUUID().toString().replace("-", "")
        try {
            if (waitForSdkReady("预约前激励视频")) {
                val callback = reserveLoadCallback(this)
                fuliRewardAdChainManager.loadAdWithDefaults(activity, 12, "reserve_task", taskId, callback,
                    reserveShowCallback(callback, this, taskId, activity, shownRef))
            }
        } finally {
            advHelper.adSlotByType.remove(AdSlotType.REWARDED)
            uiState.update { it.copy(submitting = false) }
        }
        if (shownRef.element) submitReserve(true, advHelper.pendingRewardToken)
        else promptState.value = "完整观看视频后才能预约"
    }

    /** Claims the reserved coins after a rewarded video; the server checks the ad's trans id. */
    private suspend fun claimWithAd(activity: Activity) {
        uiState.update { it.copy(submitting = true) }
        if (!claimReward(activity)) {
            uiState.update { it.copy(submitting = false) }
            promptState.value = "完整观看视频后才能领取"
            return
        }
        val result = repository.claimReserve(advHelper.pendingRewardToken)
        result.onSuccess { response ->
            reportEvent(10036, "source=claim_result,claimed=${response.claimed},rewardCoin=${response.rewardCoin}")
            uiState.update { it.copy(submitting = false, loading = false, page = response.page ?: it.page, resultFlag = response.claimed) }
            promptState.value = response.message.ifBlank { if (response.claimed) "领取成功" else "领取失败，请稍后重试" }
            if (response.claimed) RefreshTrigger.bumpBalance()
        }
        result.onFailure { error ->
            uiState.update { it.copy(submitting = false) }
            promptState.value = error.message ?: "领取失败，请稍后重试"
        }
    }
}
