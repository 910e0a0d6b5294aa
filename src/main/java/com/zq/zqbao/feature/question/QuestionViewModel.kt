package com.zq.zqbao.feature.question

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AdConfigRepository
import app.ads2.AdFlowController
import app.ads2.AdType
import app.ads2.GromoreAdManager
import audio.SoundEffectManager
import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.WithdrawRecordItem
import com.zq.zqbao.data.remote.websocket.SocketHelper
import config.AdConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import music.BgMusicManager
import tracking.EventTracker
import java.util.UUID
import kotlin.coroutines.resume

/**
 * The quiz page: fetches questions and answers them (a right answer pays its coins, shown by the
 * coin overlay; a wrong one goes to the wrong-answer book), asks for real-name verification when the
 * server requires it and submits the held answer after it, and opens the red packet with a rewarded
 * ad (slot 32, "question_reward") whose coins it reads back by the ad session.
 */
class QuestionViewModel(
    val repository: QuestionRepository,
    val adConfig: AdConfig,
    val bgMusicManager: BgMusicManager,
    val eventTracker: EventTracker,
    val adRequest: AdConfigRepository,
    val adManager: GromoreAdManager,
    val adLoadHost: AdFlowController,
    val api: ApiService,
    val soundEffectManager: SoundEffectManager,
    val socketHelper: SocketHelper,
    val context: Context,
) : ViewModel() {
    val reporter get() = eventTracker
    val channel get() = eventTracker

    // ── questions and answers ──
    var questions: List<QuestionItem>? = null
    var currentCount: Int? = null
    val _currentQuestion = MutableStateFlow<QuestionItem?>(null)
    val _answerState = MutableStateFlow<AnswerState>(IdleState)
    val selectedItem = mutableStateOf<QuestionItem?>(null)
    /** The question whose coins the overlay is showing. */
    val coinReward = MutableStateFlow<QuestionItem?>(null)
    /** An answer held back until real-name verification is done. */
    var pendingAnswer: Int? = null

    // ── user and real name ──
    val _userState = MutableStateFlow<CardInfo?>(null)
    val _loadingState = MutableStateFlow(false)
    val _errorState = MutableStateFlow<String?>(null)
    val _showRealNameDialog = MutableStateFlow(false)

    // ── red packet and rewarded ad ──
    var activity: Activity? = null
    var _placementId: String? = null
    val cachedRewardCodeId: String? get() = _placementId
    val _adSession = MutableStateFlow<AdSession?>(null)
    val isOpeningRedPacket = mutableStateOf(false)
    val showRedPacketGuide = mutableStateOf(true)
    val redPacketReward = mutableStateOf<RedPacketReward?>(null)
    val isRewardAdShowing = mutableStateOf(false)
    val rewardAdLoading = MutableStateFlow(false)
    var rewardQueryJob: Job? = null
    private var rewardRequestId: String? = null
    private var rewardLoaded = false

    fun start(activity: Activity?) {
        this.activity = activity
        // The placement's load refreshes once it is in; a second refresh beside it reset an answer given in between.
        viewModelScope.launch { loadAdPlacementConfig(); if (questions == null) refresh() }
    }

    /** Reads the user's card info and the next questions; the first of them becomes current. */
    suspend fun refresh() {
        _userState.value = repository.fetchCardInfo()
        PrefetchQuestionsCoroutine(this)
        if (_answerState.value !is SubmittingState) {
            _currentQuestion.value = questions?.firstOrNull()
            _answerState.value = IdleState
        }
    }

    fun answer(option: Int) {
        val question = _currentQuestion.value ?: return
        if (_answerState.value is SubmittingState) return
        viewModelScope.launch { submitAnswer(option, question) }
    }

    /** Sends [answer]; when the server asks for a real name the answer is held and the dialog shown. */
    suspend fun submitAnswer(answer: Int, question: QuestionItem) {
        _answerState.value = SubmittingState
        repository.submitAnswer(question.id, answer).onSuccess { result ->
            _answerState.value = AnsweredState(result)
            currentCount = result.currentCount
            if (result.correct) {
                soundEffectManager.play(SoundEffectManager.Effect.Correct)
                coinReward.value = question.copy(amount = result.coin)
                _userState.value = repository.fetchCardInfo() ?: _userState.value
            } else {
                soundEffectManager.play(SoundEffectManager.Effect.Wrong)
            }
            track("answer_submit", "questionId=${question.id},correct=${result.correct}")
        }.onFailure { e ->
            _answerState.value = IdleState
            if ((e as? QuestionApiException)?.code == REAL_NAME_REQUIRED) {
                pendingAnswer = answer
                _showRealNameDialog.value = true
                track("realname_required", "questionId=${question.id}")
            } else {
                _errorState.value = e.message?.takeIf { it.isNotBlank() } ?: "网络异常，请稍后重试"
            }
        }
    }

    /** Moves on to the next question of the batch, fetching a new batch after the last. */
    fun next() {
        viewModelScope.launch {
            val list = questions.orEmpty()
            val at = list.indexOfFirst { it.id == _currentQuestion.value?.id }
            val following = list.getOrNull(at + 1)
            if (following != null) {
                _currentQuestion.value = following
                _answerState.value = IdleState
            } else refresh()
        }
    }

    fun submitRealName(realName: String, idNumber: String) {
        viewModelScope.launch { verifyRealName(realName, idNumber) }
    }

    fun dismissRealNameDialog() {
        _showRealNameDialog.value = false
        pendingAnswer = null
    }

    fun onCoinRewardFinished() {
        soundEffectManager.play(SoundEffectManager.Effect.Coin)
        coinReward.value = null
    }

    // ── ads ──

    suspend fun loadPlacementData(): AdPlacementData? =
        api.getAdPlacement(AdType.REWARDED.name.lowercase(), REWARD_SCENE, null, REWARD_SLOT, null, null).data

    fun createRequestId(): String = UUID.randomUUID().toString().also { rewardRequestId = it }

    fun resetRewardState() {
        rewardAdLoading.value = false
        isRewardAdShowing.value = false
        redPacketReward.value = null
    }

    /** Loads the rewarded ad of the red packet's placement; false when it can't be loaded. */
    suspend fun loadRewardAd(activity: Activity): Boolean {
        rewardLoaded = false
        val codeId = _placementId ?: loadPlacementData()?.let { it.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: it.scene?.placementId }
        if (codeId.isNullOrBlank()) {
            trackAd("reward_ad_load_fail", "reason=empty_code_id")
            rewardAdLoading.value = false
            return false
        }
        _placementId = codeId
        rewardAdLoading.value = true
        adManager.markRewardPending(REWARD_SLOT, codeId, REWARD_SCENE, rewardRequestId ?: createRequestId(), REWARD_SCENE)
        val loaded = adLoadHost.awaitRewardedLoad(activity, codeId)
        rewardLoaded = loaded
        rewardAdLoading.value = false
        if (!loaded) trackAd("reward_ad_load_fail", "reason=load_fail")
        return loaded
    }

    /** Opens the red packet: loads and shows the rewarded ad, then reads the coins of its ad session. */
    suspend fun openRedPacket(activity: Activity?) {
        if (activity == null) {
            isOpeningRedPacket.value = false
            return
        }
        this.activity = activity
        try {
            createRequestId()
            QuestionRewardTask(this, activity)
            if (!rewardLoaded) return
            isRewardAdShowing.value = true
            val sid = suspendCancellableCoroutine { c ->
                // The manager forgets its active session on close, so the sid is read when the show starts.
                var shownSid: String? = null
                adManager.showRewardAd(activity, { if (c.isActive) c.resume(shownSid) }, { if (c.isActive) c.resume(null) }, _placementId)
                shownSid = adManager.activeRewardSid
            }
            isRewardAdShowing.value = false
            if (sid == null) trackAd("reward_ad_show_fail", "placementId=$_placementId")
            else rewardQueryJob = viewModelScope.launch { queryAdvPrice(sid) }
        } finally {
            isOpeningRedPacket.value = false
        }
    }

    /** Shows the coins an ad session paid on the page; false when the page can't show them. */
    suspend fun rewardCoins(kind: Int, coin: Double, cash: Double, adSessionId: String, source: String): Boolean {
        track("reward_coins", "kind=$kind,coin=$coin,cash=$cash,adSessionId=$adSessionId,source=$source")
        val page = activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return false
        redPacketReward.value = RedPacketReward(coin, cash, adSessionId)
        _userState.value = repository.fetchCardInfo() ?: _userState.value
        return page === activity
    }

    /** Ends an ad session's wait; [keep] leaves the session marked as awaiting. */
    fun reset(adSessionId: String, keep: Boolean) {
        val session = _adSession.value ?: return
        if (!keep) _adSession.value = session.copy(awaitingResult = false)
        track("reward_session_end", "adSessionId=$adSessionId")
    }

    fun release() {
        isOpeningRedPacket.value = false
        isRewardAdShowing.value = false
        _placementId?.let { adManager.clearRewardState(adManager.activeRewardSid ?: "", it) }
    }

    // ── withdrawal records ──
    val loading = MutableStateFlow(false)
    val items = MutableStateFlow<List<WithdrawRecordItem>>(emptyList())
    val hasMore = MutableStateFlow(true)
    var nextPage = 1
    val pageSize = 20

    /** Loads the first page again ([refresh]) or the next one; nothing while a load runs or, for more, when none are left. */
    fun loadWithdrawRecords(refresh: Boolean) {
        if (loading.value || (!refresh && !hasMore.value)) return
        viewModelScope.launch { RecordPageLoader(this@QuestionViewModel, refresh) }
    }

    // ── tracking ──

    fun track(eventName: String, extra: String) = eventTracker.trackEvent("question_$eventName", extra)

    fun trackAd(eventName: String, extra: String) = track(eventName, extra)

    fun trackClick(eventName: String, extra: String) = track(eventName, extra)

    /** A message made safe for an event detail: no separators, at most 80 characters. */
    fun sanitize(message: String?): String = message.orEmpty().replace(Regex("[,=\\s]+"), " ").trim().take(80)

    fun formatTrackMessage(message: String?): String = sanitize(message).ifEmpty { "unknown" }

    override fun onCleared() {
        soundEffectManager.release()
    }

    companion object {
        /** The server's code for "verify the real name first". */
        const val REAL_NAME_REQUIRED = 40301
        const val REWARD_SLOT = 32
        const val REWARD_SCENE = "question_reward"
    }
}

/** Opens the reward popup of an ad session whose coins the page could not show. */
fun AdRewardOverlayActivity.Companion.show(context: Context?, adSessionId: String) {
    if (context != null) AdRewardOverlayActivity.showMessagePopup(context, "奖励已发放，请在钱包查看")
}
