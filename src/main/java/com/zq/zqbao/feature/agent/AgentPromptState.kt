/*
 * The agent wallet (my_wallet): loads the withdrawable balance and the payment methods, keeps the
 * user's method and amount picks, and withdraws through DoWithdrawBlock (started by
 * AgentWalletClickAction once the amount and balance checks pass).
 */
package com.zq.zqbao.feature.agent

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.init.UserRepository
import config.AdConfig
import feed.ChapterFeedStateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.EventTracker
import wechat.WechatManager

class AgentPromptState(
    val repository: AgentRepository,
    private val userRepository: UserRepository,
    adConfig: AdConfig,
    private val wechatManager: WechatManager,
    val eventTracker: EventTracker
) : ViewModel() {
    @JvmField val appContext: Context = adConfig.context
    @JvmField val uiState = MutableStateFlow(WithdrawUiState())
    @JvmField val messageHolder = ChapterFeedStateHolder()

    init {
        reload()
    }

    fun reload() {
        uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch { load() }
    }

    internal suspend fun load() {
        repository.getWallet()
            .onSuccess { wallet -> uiState.update { it.copy(isLoading = false, balance = wallet.balance, methods = wallet.methods) } }
            .onFailure { e -> uiState.update { it.copy(isLoading = false, errorMessage = e.message) } }
    }

    fun selectMethod(type: Int?) = uiState.update { it.copy(selectedType = type, selectedAmountId = null) }

    fun selectAmount(id: Int?) = uiState.update { it.copy(selectedAmountId = id) }

    /** Withdraws [amount] by [methodType]; the balance the server reports afterwards replaces the old one. */
    internal suspend fun withdraw(amount: Double, methodType: Int) {
        uiState.update { it.copy(isSubmitting = true) }
        repository.submit(amount, methodType)
            .onSuccess { result ->
                uiState.update { it.copy(isSubmitting = false, balance = result.balance) }
                eventTracker.trackEvent("wallet_withdraw_success", "amount=$amount,type=$methodType")
                messageHolder.showMessage("提现申请已提交")
            }
            .onFailure { e ->
                uiState.update { it.copy(isSubmitting = false) }
                messageHolder.showMessage(e.message ?: "提现失败")
            }
    }
}

/** The withdrawal AgentWalletClickAction starts in the view model's scope. */
class DoWithdrawBlock(
    private val viewModel: AgentPromptState,
    private val amount: Double,
    private val methodType: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.withdraw(amount, methodType)
}
