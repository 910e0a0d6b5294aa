package com.zq.zqbao.feature.walker

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AdLoadHost
import app.ads2.AdRequest
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import com.zq.zqbao.data.remote.model.WalkerExchangeRequest
import com.zq.zqbao.data.remote.websocket.SocketHelper
import java.text.DecimalFormat
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.EventTracker
import wechat.WechatManager

/**
 * The walker page: today's steps since the walk was started (from the tracking service's counts),
 * and their exchange for coins on the server, with the income rows of the exchanges made here.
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
    private val _uiState = MutableStateFlow(WalkerUiState())
    val uiState: StateFlow<WalkerUiState> = _uiState.asStateFlow()
    private var todaySteps = 0L

    init {
        viewModelScope.launch {
            WalkerStepEventBus.events.collect { event ->
                if (WalkerStateHelper.isStartedToday(context, event.type)) onSteps(event.steps)
            }
        }
    }

    private fun onSteps(steps: Long) {
        todaySteps = maxOf(todaySteps, steps)
        _uiState.update {
            it.copy(todayStepsText = formatSteps(todaySteps), totalStepsText = formatSteps(todaySteps), hasStartedWalking = true)
        }
    }

    /** Exchanges today's steps for coins; the server decides how many count and what they give. */
    fun onPrimaryAction() {
        val state = _uiState.value
        if (state.loading) return
        // The rules: one exchange a day.
        if (state.isExchanged) {
            _uiState.update { it.copy(errorMessage = "今日已兑换，明天再来吧") }
            return
        }
        if (!state.hasStartedWalking || todaySteps <= 0L) {
            _uiState.update { it.copy(errorMessage = "暂无可兑换步数") }
            return
        }
        _uiState.update { it.copy(loading = true, pageState = WalkerPageState.Loading, errorMessage = null) }
        viewModelScope.launch {
            val steps = todaySteps
            val result = runCatching {
                val response = repository.requestExchange(WalkerExchangeRequest(steps, UUID.randomUUID().toString()))
                check(response.isSuccess) { response.msg ?: "兑换失败" }
                response.data as Map<*, *>
            }
            result.onSuccess { data ->
                val coins = (data["coin"] as? Number)?.toLong() ?: 0L
                val exchanged = (data["exchangedSteps"] as? Number)?.toLong() ?: 0L
                eventTracker.trackEvent("walker_exchange", "steps=$exchanged")
                _uiState.update {
                    it.copy(
                        loading = false, pageState = WalkerPageState.Ready, isExchanged = true, exchangeableCoins = coins,
                        dialogState = WalkerDialogState.Reward(coins, exchanged),
                        incomeRecords = listOf(IncomeRecord(TodayStepCounterSourceProvider.currentDay(), exchanged, coins)) + it.incomeRecords,
                    )
                }
            }.onFailure { error ->
                _uiState.update { it.copy(loading = false, pageState = WalkerPageState.Ready, errorMessage = error.message ?: "兑换失败") }
            }
        }
    }

    fun showIncomeDialog() = _uiState.update { it.copy(dialogState = WalkerDialogState.Income) }

    fun showRulesDialog() = _uiState.update { it.copy(dialogState = WalkerDialogState.Rules) }

    fun dismissOverlay() = _uiState.update { it.copy(dialogState = null) }

    fun dismissRewardDialog() = dismissOverlay()

    companion object {
        fun formatSteps(steps: Long): String = DecimalFormat("#,###").format(steps.coerceAtLeast(0L))
    }
}
