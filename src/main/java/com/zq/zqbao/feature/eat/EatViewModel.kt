package com.zq.zqbao.feature.eat

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AdFlowController
import app.ads2.AdType
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import com.zq.zqbao.data.remote.websocket.SocketHelper
import app.ads2.AdConfigRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tracking.EventTracker
import kotlin.coroutines.resume

/** What the meal page shows: the day's slots, the loading/ad spinners, an error and the reward popup. */
data class EatUiState(
    val isLoading: Boolean = false,
    val isAdLoading: Boolean = false,
    val error: String? = null,
    val date: String = "",
    val slots: List<EatMealSlot> = emptyList(),
    val selectedMealKey: String? = null,
    /** The claim whose reward popup (double with an ad, or keep) is showing. */
    val rewardPopup: EatClaimResponse? = null,
    val lastCoin: Double = 0.0,
)

/** Drops a second claim of the same key within the window (a double tap), cancelling the caller. */
class DuplicateClaimGuard {
    private val last = HashMap<String, Long>()

    @Synchronized
    fun block(windowMillis: Long, key: String) {
        val now = System.currentTimeMillis()
        val prev = last[key]
        if (prev != null && now - prev < windowMillis) throw CancellationException("duplicate claim $key")
        last[key] = now
    }
}

/** The meal check-in page: loads the day's slots, claims or abandons a meal's coins and doubles them with a rewarded ad. */
class EatViewModel(
    val repository: EatRepository,
    val eventTracker: EventTracker,
    val adRepository: AdConfigRepository,
    val showGromoreAdManager: GromoreAdManager,
    val adLoadHost: AdFlowController,
    val promptHandler: RewardedAdPromptHandler,
    val socketHelper: SocketHelper,
    val context: Context,
) : ViewModel() {
    val _uiState = MutableStateFlow(EatUiState())
    val uiState get() = _uiState

    internal val duplicateClaimGuard = DuplicateClaimGuard()
    internal var lastClaimMealKey: String? = null
    internal var lastSuccessfulPageResponse: EatPageResponse? = null
    internal var currentDoubleRewardRecordId = 0L
    internal var latestRewardPairId: String? = null

    fun refresh() { viewModelScope.launch { loadPageLambda() } }

    fun load(initialMealKey: String? = null, source: String = "page") {
        viewModelScope.launch { resetAndLoadLambda(initialMealKey, source) }
    }

    fun claim(mealKey: String, showRewardPopupAfterClaim: Boolean = true) {
        viewModelScope.launch { claimMealLambda(mealKey, showRewardPopupAfterClaim) }
    }

    fun abandon(mealKey: String) { viewModelScope.launch { abandonMealLambda(mealKey) } }

    fun doubleReward(mealKey: String, activity: Activity) { viewModelScope.launch { doubleRewardLambda(mealKey, activity) } }

    fun dismissRewardPopup() = _uiState.update { it.copy(rewardPopup = null) }

    fun track(eventName: String, extra: String) = trackEatEvent(eventName, extra)

    internal fun trackEatEvent(eventName: String, extra: String) {
        eventTracker.trackEvent("eat_$eventName", extra)
    }

    internal fun findSlot(mealKey: String): EatMealSlot? =
        _uiState.value.slots.firstOrNull { it.mealKey == mealKey } ?: lastSuccessfulPageResponse?.slots?.firstOrNull { it.mealKey == mealKey }

    internal fun applyRenderedPageState(response: EatPageResponse) {
        _uiState.update { it.copy(isLoading = false, error = null, date = response.date, slots = response.slots) }
    }

    internal suspend fun applyClaimResult(response: EatClaimResponse, askedMealKey: String, action: String, showRewardPopupAfterClaim: Boolean) {
        trackEatEvent("claim_success", "mealKey=$askedMealKey,action=$action,coin=${response.coin}")
        if (response.recordId > 0L) currentDoubleRewardRecordId = response.recordId
        response.rewardPairId?.takeIf { it.isNotBlank() }?.let { latestRewardPairId = it }
        _uiState.update { it.copy(lastCoin = response.coin, rewardPopup = if (showRewardPopupAfterClaim && action == "claim") response else null) }
        loadPageLambda()
    }

    internal fun canDoubleRewardInternal(mealKey: String): Boolean = findSlot(mealKey)?.canDouble == true

    internal suspend fun fetchMealDetail(mealType: String, source: String) {
        trackEatEvent("load_meal", "mealType=$mealType,source=$source")
        _uiState.update { it.copy(selectedMealKey = mealType.takeIf { k -> k.isNotBlank() }) }
        loadPageLambda()
    }

    internal suspend fun loadMealDetail(initialMealKey: String?, source: String) {
        if (initialMealKey.isNullOrBlank()) loadPageLambda() else loadMealLambda(initialMealKey, source)
    }

    internal fun resetStatesInternal() {
        lastClaimMealKey = null
        currentDoubleRewardRecordId = 0L
        latestRewardPairId = null
        _uiState.value = EatUiState()
    }

    /**
     * Shows the scene's rewarded ad with the reward pair named, so the server's reward notification
     * doubles this meal's coins; [onComplete] runs after a rewarded close.
     */
    internal suspend fun processDoubleReward(
        activity: Activity,
        rewardPairId: String,
        rewardId: String,
        sceneId: Int,
        sceneName: String,
        triggerSource: String,
        onSuccess: (() -> Unit)?,
        onFailed: (() -> Unit)?,
        onClosed: (() -> Unit)?,
        onComplete: suspend () -> Unit,
    ) {
        trackEatEvent("double_click", "rewardPairId=$rewardPairId,trigger=$triggerSource")
        _uiState.update { it.copy(isAdLoading = true, error = null) }
        val placement = runCatching {
            adRepository.apiService.getAdPlacement(AdType.REWARDED.name.lowercase(), sceneName, null, sceneId, null, null).data?.actualData()
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        val codeId = placement?.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: placement?.scene?.placementId
        if (codeId.isNullOrBlank()) {
            eventTracker.track("eat_reward_empty_code_id")
            _uiState.update { it.copy(isAdLoading = false, error = "吃饭翻倍请求失败，请稍后重试") }
            onFailed?.invoke()
            return
        }
        showGromoreAdManager.markRewardPending(sceneId, codeId, rewardId, rewardPairId, sceneName)
        val rewarded = adLoadHost.awaitRewardedLoad(activity, codeId) && suspendCancellableCoroutine { c ->
            showGromoreAdManager.showRewardAd(activity, { if (c.isActive) c.resume(true) }, { if (c.isActive) c.resume(false) }, codeId)
        }
        _uiState.update { it.copy(isAdLoading = false, rewardPopup = null) }
        if (rewarded) {
            onSuccess?.invoke()
            onClosed?.invoke()
            onComplete()
        } else {
            eventTracker.track("eat_reward_load_fail")
            _uiState.update { it.copy(error = "吃饭翻倍请求失败，请稍后重试") }
            onFailed?.invoke()
        }
    }

    /** The server credits the double when the ad's reward is verified; the page is read again to show it. */
    internal suspend fun refreshAfterDoubleReward(mealKey: String) {
        trackEatEvent("double_success", "mealKey=$mealKey")
        currentDoubleRewardRecordId = 0L
        latestRewardPairId = null
        loadPageLambda()
    }

    companion object {
        @JvmStatic
        fun buildDefaultRewardPairId(recordId: Long, mealKey: String): String = "eat_${recordId}_$mealKey"
    }
}
