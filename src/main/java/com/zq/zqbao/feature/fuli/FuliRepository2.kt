package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AdConfigRepository
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import app.init.UserRepository
import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod
import config.AdConfig
import events.EventNames
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.EventTracker
import wechat.WechatManager

/**
 * The member withdraw page (the withdraw form of fuli_member_withdraw): loads the
 * methods, amounts and the user's VIP payout share, and submits a confirmed withdrawal. The
 * server keeps the member limits (daily count, amounts above the smallest for members only).
 */
class FuliRepository2(
    private val welfareManager: WelfareManager,
    private val userRepository: UserRepository,
    private val advRequest: AdConfigRepository,
    private val advHelper: GromoreAdManager,
    private val rewardedAdPromptHandler: RewardedAdPromptHandler,
    private val adConfig: AdConfig,
    private val wechatManager: WechatManager,
    private val eventTracker: EventTracker,
    private val context: Context,
) : ViewModel() {
    private val _uiState = MutableStateFlow(MemberUiState())
    @JvmField val uiState: StateFlow<MemberUiState> = _uiState.asStateFlow()
    @JvmField val toastMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)

    fun load() {
        viewModelScope.launch {
            welfareManager.loadMemberWithdrawPage()
                .onSuccess { page ->
                    _uiState.update {
                        val methods = page.paymentMethods.sortedBy { m -> m.type }
                        val method = it.selectedMethod.takeIf { t -> methods.any { m -> m.type == t } } ?: methods.firstOrNull()?.type ?: 0
                        it.copy(loading = false, paymentMethods = methods, selectedMethod = method, withdrawableAmount = page.withdrawableAmount,
                            vipRatePercent = page.vipRatePercent, isMember = page.isMember, todayCount = page.todayCount, dailyLimit = page.dailyLimit)
                    }
                }
                .onFailure { e ->
                    _uiState.update { it.copy(loading = false) }
                    toastMessages.tryEmit(e.message ?: "加载失败")
                }
        }
    }

    fun selectMethod(type: Int) = _uiState.update { it.copy(selectedMethod = type, selectedAmount = null) }

    fun selectAmount(id: Int) = _uiState.update { it.copy(selectedAmount = id) }

    /** Withdraws the confirmed amount by the selected method; the page reloads after it. */
    fun submit(confirm: ConfirmPopupState) {
        val state = _uiState.value
        if (state.isSubmitting) return
        _uiState.update { it.copy(isSubmitting = true) }
        logEvent("member_withdraw_submit", "amount=${formatAmount(confirm.amount)},method=${state.selectedMethod}")
        viewModelScope.launch {
            val result = welfareManager.memberWithdraw(confirm.amount, state.selectedMethod)
            _uiState.update { it.copy(isSubmitting = false) }
            result.onSuccess { r ->
                toastMessages.tryEmit(r.message.ifBlank { "提现申请已提交" })
                RefreshTrigger.bumpBalance()
                load()
            }
            result.onFailure { e -> toastMessages.tryEmit(e.message ?: "提现失败，请稍后重试") }
        }
    }

    fun logEvent(event: String, detail: String) {
        eventTracker.track(10046, "${EventNames.nameOf(10046)}: event=$event${if (detail.isBlank()) "" else ",$detail"}")
    }

    companion object {
        /** The selected amount among [amountItems], else among every method's amounts; null when none is selected. */
        @JvmStatic
        fun findSelectedAmount(amountItems: List<CashWithdrawAmountItem>, selectedAmount: Int?, paymentMethods: List<CashWithdrawPaymentMethod>): CashWithdrawAmountItem? =
            selectedAmount?.let { id -> amountItems.firstOrNull { it.id == id } ?: paymentMethods.flatMap { it.options }.firstOrNull { it.id == id } }

        /** Yuan without trailing zeros: 10.0 is "10", 0.30 is "0.3". */
        @JvmStatic
        fun formatAmount(amount: Double): String =
            String.format(Locale.ROOT, "%.2f", amount).trimEnd('0').trimEnd('.')
    }

    /** The ad manager the withdraw page shows its interstitial through. */
    internal val adManager: GromoreAdManager get() = advHelper
}
