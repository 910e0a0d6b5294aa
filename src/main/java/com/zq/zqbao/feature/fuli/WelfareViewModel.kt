/*
 * Keeps the welfare screen in one PlayDuration StateFlow. It holds the coin balance, its cash
 * value, the exchange rate, the selected tab, and a coin tab and a cash tab of paged flow entries.
 * On creation it emits one navigation event to the Fuli route. It also reloads the withdraw config
 * on every balance trigger version. Tab selection and page loads map repository results into
 * display items and write them back through updateTab.
 */
package com.zq.zqbao.feature.fuli

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.EventNames
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.EventTracker
import wechat.WechatManager
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class WelfareViewModel(
    private val repository: WelfareManager,
    private val wechatManager: WechatManager,
    private val eventTracker: EventTracker
) : ViewModel() {
    private val _state = MutableStateFlow(
        PlayDuration("0", "0.00", "10000", 0, true, WelfareTabState(), WelfareTabState())
    )
    val state: StateFlow<PlayDuration> = _state.asStateFlow()

    private val _toastEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val toastEvents: SharedFlow<String> = _toastEvents.asSharedFlow()

    /**
     * One extra buffer slot lets a single pending event wait for a slow collector instead of
     * suspending the emitter.
     */
    private val _navEvents = MutableSharedFlow<WelfareNavEvent>(extraBufferCapacity = 1)
    val navEvents: SharedFlow<WelfareNavEvent> = _navEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            // With no replay, only collectors already subscribed receive this event, so one sent
            // before the screen collects is lost.
            _navEvents.emit(WelfareNavEvent.Navigate(PageRegistry.Fuli.ROUTE))
        }
        viewModelScope.launch {
            // collectLatest cancels a config load that is still running when a newer version
            // arrives.
            RefreshTrigger.balanceTriggerVersion.collectLatest {
                loadWithdrawConfig()
            }
        }
    }

    fun selectTab(tab: Int) {
        // Tab 0 is the coin flow list, tab 1 the cash flow list.
        if (tab != 0 && tab != 1) return
        // The event is logged only on a real change of tab. Reselecting the current tab skips
        // logging but can still trigger the first-page load.
        if (_state.value.selectedTab != tab) {
            logEvent(
                eventId = 10045,
                customDesc = "tab=${if (tab == 1) "cash" else "coin"}"
            )
        }
        _state.update { it.copy(selectedTab = tab) }
        val current = tabState(tab)
        // A tab that already has items, is loading, or has loaded, even with an empty result, is
        // not fetched again.
        if (current.items.isEmpty() && !current.isLoading && !current.isLoaded) {
            loadFirstPage(tab)
        }
    }

    /**
     * A negative balance counts as zero, and a rate of zero or less falls back to 10000. For
     * example, 12345.6 coins at 10000 shows 12345 and 1.23456 floored to 1.23.
     */
    private suspend fun loadWithdrawConfig() {
        _state.update { it.copy(isLoading = true) }
        val result = repository.fetchWithdrawConfig()
        result.onSuccess { cfg ->
            val balance = cfg.coinBalance.coerceAtLeast(0.0)
            val rate = if (cfg.dhRate > 0) cfg.dhRate else 10_000.0
            val cash = balance / rate

            // Rate 2.5 formats as 2.5000 and trims to 2.5. Rate 10000 formats as 10000.0000;
            // trimming zeros stops at the separator, which is then dropped whether it is a dot or
            // a comma.
            _state.update {
                it.copy(
                    balanceText = kotlin.math.floor(balance).toLong().toString(),
                    rateText = formatCoin(cash),
                    // Rate without trailing zeros, falling back to the default rate.
                    dhRateText = String.format(Locale.getDefault(), "%.4f", rate)
                        .trimEnd('0')
                        .trimEnd('.', ',')
                        .ifBlank { "10000" },
                    isLoading = false
                )
            }
        }
        // A failure only clears the loading flag, so the previous texts stay.
        result.onFailure {
            _state.update { s -> s.copy(isLoading = false) }
        }
    }

    fun loadFirstPage(type: Int) {
        val tab = tabState(type)
        // The flag is set synchronously before the launch, so a quick second call returns early.
        if (tab.isLoading) return
        updateTab(type) { it.copy(isLoading = true) }
        viewModelScope.launch {
            loadAccountFlows(type, page = 1, append = false)
        }
    }

    private suspend fun loadAccountFlows(type: Int, page: Int, append: Boolean) {
        // Pages hold 20 entries.
        val result = if (type == 0) repository.fetchCoinFlows(page, 20)
        else repository.fetchCashFlows(page, 20)
        // Direction 2 marks an outgoing entry and any other direction counts as income. Amounts
        // are clamped at zero, so the sign comes only from direction. For example, cash 3.789 with
        // direction 2 shows -3.78.
        result.onSuccess { resp ->
            val mapped = resp.list.map { item ->
                val isIncome = item.direction != 2
                val amount = item.amount.coerceAtLeast(0.0)
                val amountText = if (type == 0) {
                    kotlin.math.floor(amount).toLong().toString()
                } else {
                    formatCoin(amount)
                }
                FuliItem(
                    flowId = item.id,
                    title = item.title.trim().ifBlank {
                        // Blank titles get a default: one fixed label for coin rows, and a label
                        // chosen by item.type for cash rows, with a generic one for unlisted
                        // types.
                        if (type == 0) "金币流水" else {
                            when (item.type) {
                                22 -> "转盘现金奖励"
                                6 -> "提现审核中"
                                7 -> "提现待确认"
                                4 -> "提现完成"
                                5 -> "提现失败"
                                else -> "现金流水"
                            }
                        }
                    },
                    createdAt = item.createdAt,
                    amountText = "${if (isIncome) "+" else "-"}$amountText",
                    isIncome = isIncome,
                    processStatus = item.processStatus,
                    wechatConfirmQuery = item.wechatConfirmQuery
                )
            }
            // Success rebuilds the tab state, which clears any earlier error. Append puts the new
            // page after the existing items; otherwise the page replaces them.
            updateTab(type) {
                WelfareTabState(
                    page = page,
                    hasMore = resp.hasMore,
                    isLoading = false,
                    isLoaded = true,
                    items = if (append) it.items + mapped else mapped,
                    error = null
                )
            }
        }
        // Failure keeps the items, page and isLoaded flag, and stores the message or a default
        // text when the message is null.
        result.onFailure { error ->
            updateTab(type) {
                it.copy(
                    isLoading = false,
                    error = error.message ?: "加载失败"
                )
            }
        }
    }

    /**
     * Any type other than 0 reads the cash tab.
     */
    fun tabState(type: Int): WelfareTabState {
        val value = _state.value
        return if (type == 0) value.coinTab else value.cashTab
    }

    /**
     * Joins the trimmed description after a colon, for example "name: tab=cash"; a blank
     * description sends the name alone.
     */
    fun logEvent(eventId: Int, customDesc: String) {
        var message = EventNames.nameOf(eventId)
        val desc = customDesc.trim().ifBlank { null }
        if (desc != null) {
            message = "$message: $desc"
        }
        eventTracker.track(eventId, message)
    }

    /**
     * The transform runs inside update, which may call it more than once under concurrent changes.
     */
    fun updateTab(type: Int, transform: (WelfareTabState) -> WelfareTabState) {
        _state.update {
            if (type == 0) it.copy(coinTab = transform(it.coinTab))
            else it.copy(cashTab = transform(it.cashTab))
        }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so 1.23456 floors cleanly to
     * 1.23.
     */
    private fun floorCoin(value: Double): Double =
        BigDecimal.valueOf(value).setScale(2, RoundingMode.FLOOR).toDouble()

    /**
     * Negative input is shown as 0.00.
     */
    private fun formatCoin(value: Double): String =
        String.format(Locale.getDefault(), "%.2f", floorCoin(value.coerceAtLeast(0.0)))

}
