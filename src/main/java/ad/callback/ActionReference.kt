/*
 * Each instance is a zero-argument Kotlin function reference bound to one view model, and a single
 * integer decides which UI action runs when it is invoked.
 */
package ad.callback

import androidx.lifecycle.viewModelScope
import app.ads2.AdSessionTracker
import com.solnoza.fhxsjsb.feature.main.MainViewModel
import com.app.feature.novel.NovelViewModel
import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.feature.caipu.RecipeViewModel
import com.zq.zqbao.feature.eat.EatViewModel
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.fuli.RedBagRainViewModel
import com.zq.zqbao.feature.fuli.ReserveRewardViewModel
import com.zq.zqbao.feature.fuli.WelfareViewModel
import com.zq.zqbao.feature.question.QuestionViewModel
import com.zq.zqbao.feature.sleep.SleepDialogState
import com.zq.zqbao.feature.sleep.SleepRewardPopupUiState
import com.zq.zqbao.feature.sleep.SleepStage
import com.zq.zqbao.feature.sleep.SleepViewModel
import com.zq.zqbao.feature.walker.WalkerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * UI 事件引用。
 *
 * 以函数引用的形式把 ViewModel 的无参动作交给 Compose 点击回调，按 actionIndex 分发动作。
 */
class ActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val actionIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    /**
     * Binds clearing of the novel search history, which is action 1.
     */
    constructor(viewModel: NovelViewModel) : this(
        0, viewModel, NovelViewModel::class.java, "clearSearchHistory", "clearSearchHistory()V", 0, 1
    )

    /**
     * Binds confirmation of the streak reward dialog, which is action 13.
     */
    constructor(viewModel: FuliViewModel) : this(
        0, viewModel, FuliViewModel::class.java, "confirmStreakRewardDialog", "confirmStreakRewardDialog()V", 0, 13
    )

    /**
     * The name and signature here only feed the reference's reflection metadata. invoke()
     * dispatches on actionIndex alone. So an index other than 18 or 19 still runs its own branch,
     * even though it is labelled loadMoreWithdrawRecords.
     */
    constructor(viewModel: QuestionViewModel, actionIndex: Int) : this(
        0,
        viewModel,
        QuestionViewModel::class.java,
        when (actionIndex) {
            18 -> "onWithdrawRecordDismiss"
            19 -> "dismissRealNameAuthDialog"
            else -> "loadMoreWithdrawRecords"
        },
        when (actionIndex) {
            18 -> "onWithdrawRecordDismiss()V"
            19 -> "dismissRealNameAuthDialog()V"
            else -> "loadMoreWithdrawRecords()V"
        },
        0,
        actionIndex
    )

    /**
     * The receiver is untyped, yet the owner and index are fixed to the NovelViewModel reader
     * tap-guide dismissal (action 2). A receiver of any other type would fail its cast only when
     * invoked.
     */
    constructor(target: Any?) : this(
        0, target, NovelViewModel::class.java, "dismissReaderTapGuide", "dismissReaderTapGuide()V", 0, 2
    )

    /**
     * Reads the receiver that FunctionReferenceImpl stores as its bound receiver. Every branch
     * casts it to the view model type that its index expects, and a mismatch throws
     * ClassCastException at click time.
     */
    private val target: Any?
        get() = boundReceiver

    /**
     * Runs the action chosen by actionIndex. Most branches act on the view model directly, and
     * suspend work is launched in that view model's viewModelScope so it is cancelled with it.
     */
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                // Action 0 has no dedicated secondary constructor here, so its reference must be
                // built with the primary constructor.
                val vm = target as MainViewModel
                // Trimming means a password of only spaces counts as empty and gets the prompt
                // message instead of a submission.
                val password = vm.uiState.value.guardianPassword.trim()
                if (password.isEmpty()) {
                    vm.showMessage("请输入监护人密码")
                } else if (!vm.uiState.value.isSubmitting) {
                    vm.viewModelScope.launch { vm.validateAndStartGuardianTask(password) }
                }
            }

            1 -> {
                val vm = target as NovelViewModel
                // The in-memory list is cleared first so the UI empties at once, then
                // updateHistory is called with the same empty list.
                vm.searchHistory.value = emptyList()
                vm.updateHistory(emptyList())
                vm.trackClick("清空搜索历史", "小说搜索")
            }

            2 -> {
                val vm = target as NovelViewModel
                // The guard makes the dismissal idempotent. A second tap does not rewrite the
                // preference flag or send another click event.
                if (vm.readerTapGuide.value) {
                    vm.readerTapGuide.value = false
                    vm.prefs.edit().putBoolean("reader_tap_guide_shown", true).apply()
                    vm.trackClick("关闭阅读引导", "小说阅读")
                }
            }

            3 -> {
                val vm = target as RecipeViewModel
                val state = vm.uiState.value
                // The reload is skipped while a load is running. Otherwise it always reloads page
                // 1 with reset, never as an append.
                if (!state.isLoading) vm.loadPage(1, loadMore = false, reset = true)
            }

            4 -> (target as EatViewModel).refresh()
            5 -> {
                val vm = target as EatViewModel
                vm.track("rules_click", "")
                // The rules dialog is toggled only through the nested info copy. Actions 5 and 6
                // differ just in the flag value and the tracked event name.
                vm.uiState.update { it.copy(info = it.info.copy(showRulesDialog = true)) }
            }

            6 -> {
                val vm = target as EatViewModel
                vm.track("rules_close", "")
                vm.uiState.update { it.copy(info = it.info.copy(showRulesDialog = false)) }
            }

            7 -> {
                val vm = target as WelfareViewModel
                vm.viewModelScope.launch { vm.refreshPage() }
            }

            8 -> (target as FuliViewModel).retry()
            9 -> {
                val vm = target as FuliViewModel
                val current = vm.pageState.value
                // Load-more proceeds only when no refresh or load-more is running and the server
                // reported more pages.
                if (!current.isRefreshing && !current.isLoadingMore && current.hasMore) {
                    val page = current.currentPage
                    vm.track(10032, "action=load_more,page=$page")
                    // A page of 0 or less is treated as not yet loaded, so it maps to 1. For
                    // example, currentPage 0 gives 1 and currentPage 3 gives 4.
                    val nextPage = if (page > 0) page + 1 else 1
                    // isLoadingMore is set synchronously before the coroutine starts, so a second
                    // tap in the same frame fails the guard above.
                    vm.pageState.value = current.copy(isLoadingMore = true)
                    vm.viewModelScope.launch { vm.loadPage(nextPage, reset = false) }
                }
            }

            10 -> (target as RedBagRainViewModel).requestExit()
            11 -> (target as RedBagRainViewModel).continueRound()
            12 -> {
                val vm = target as ReserveRewardViewModel
                val state = vm.uiState.value
                // Confirmation only acts while the popup is showing, which keeps a double tap from
                // sending the two tracking events twice.
                if (state.isShowing) {
                    val reward = state.reward
                    vm.track(10052, "popup=reserve_reward,action=confirm,stateCode=${reward.stateCode},rewardCoin=${reward.rewardCoin}")
                    vm.track(10036, "source=reward_popup_confirm,stateCode=${reward.stateCode},rewardCoin=${reward.rewardCoin}")
                    // The popup is hidden and its texts are reset before close(true), so a later
                    // showing starts from a clean state with the default button text.
                    vm.uiState.update {
                        it.copy(
                            isShowing = false,
                            message = "",
                            errorText = "",
                            buttonText = "确定"
                        )
                    }
                    vm.close(true)
                }
            }

            13 -> {
                val vm = target as FuliViewModel
                // A null pending streak means no reward is waiting, and the tap does nothing.
                val pending = vm.streakState.value
                if (pending != null) {
                    // The fields are copied out before streakState is set to null. The tracking
                    // call and the popup both use these copies.
                    val flowType = pending.flowType
                    val streakTarget = pending.streakTarget
                    val coinAmount = pending.coinAmount
                    val cashAmount = pending.cashAmount
                    val adSessionId = pending.adSessionId
                    vm.track(10026, "source=streak,flowType=$flowType,streakTarget=$streakTarget,coinAmount=$coinAmount,cashAmount=$cashAmount,adSessionId=$adSessionId")
                    vm.streakState.value = null
                    AdSessionTracker.endSession(adSessionId)
                    if (!pending.skipPopup) {
                        // A blank popup source falls back to "streak_confirm".
                        val source = pending.popupSource.ifBlank { "streak_confirm" }
                        val shown = AdRewardOverlayActivity.showRewardPopupOnce(
                            vm.appContext,
                            coinAmount,
                            cashAmount,
                            adSessionId,
                            source,
                            true,
                            pending.popupStyle
                        )
                        // If the one-time popup reports it was not shown, the session-based popup
                        // for the same ad session id is tried instead.
                        if (!shown) {
                            AdRewardOverlayActivity.showRewardPopupForSession(vm.appContext, adSessionId)
                        }
                    }
                    // Hiding the dialog and clearing the pending data run whether or not a popup
                    // was requested via skipPopup.
                    vm.setStreakDialogVisible(false)
                    vm.clearStreakPending()
                }
            }

            14 -> {
                val vm = target as QuestionViewModel
                // This flips the current media flag. The new value picks both the start or stop
                // action string and the tracking code, 2003 for on and 2004 for off.
                val enabled = !vm.mediaEnabled.value
                vm.mediaEnabled.value = enabled
                if (enabled) {
                    vm.sendMediaAction("com.zq.zqbao.media.ACTION_START")
                    vm.eventTracker.track(2003, null)
                } else {
                    vm.sendMediaAction("com.zq.zqbao.media.ACTION_STOP")
                    vm.eventTracker.track(2004, null)
                }
                vm.viewModelScope.launch { vm.mediaToggle(enabled) }
            }

            15 -> {
                val vm = target as QuestionViewModel
                vm.dialogState.value = false
                vm.pendingReward.value = null
                // Actions 15 and 16 perform the same close sequence and differ only in the tracked
                // click name.
                vm.trackClick("redbag_close_button", "")
                vm.closeDialog()
            }

            16 -> {
                val vm = target as QuestionViewModel
                vm.dialogState.value = false
                vm.pendingReward.value = null
                vm.trackClick("redbag_close", "")
                vm.closeDialog()
            }

            17 -> {
                val vm = target as QuestionViewModel
                // The records load-more runs only when no load is in progress and more records
                // remain. The page logged is the one current before loading.
                if (!vm.recordsLoading.value && vm.recordsHasMore.value) {
                    vm.trackEvent("record_load_more", "page=${vm.recordPage}")
                    vm.viewModelScope.launch { vm.loadRecordsPage(reset = false) }
                }
            }

            18 -> {
                val vm = target as QuestionViewModel
                vm.recordDialogState.value = false
                // The logged count is the number of records held when the dialog closes.
                vm.trackEvent("record_dialog_close", "count=${vm.recordsState.value.size}")
            }

            19 -> {
                val vm = target as QuestionViewModel
                // The real-name dialog can only be dismissed while no real-name request is
                // pending.
                if (!vm.checkStinNameReq.value) {
                    // The flag is read before it is cleared, so event 2021 fires only if a
                    // real-name check had actually been flagged.
                    val pendingStin = vm.checkStinName.value
                    vm.displayRewardPopupJob = null
                    vm.realNameFlow.value = null
                    vm.checkStinName.value = false
                    if (pendingStin) {
                        vm.eventTracker.track(2021, null)
                    }
                }
            }

            20 -> {
                val vm = target as SleepViewModel
                vm.trackEvent("income_click", "")
                vm.viewModelScope.launch { vm.loadIncome() }
            }

            21 -> {
                val vm = target as SleepViewModel
                vm.trackEvent("rules_click", "")
                vm.uiState.value = vm.uiState.value.copy(dialog = SleepDialogState.RulesDialog)
            }

            22 -> {
                val vm = target as SleepViewModel
                val state = vm.uiState.value
                vm.trackEvent("primary_click", "state=${state.dialog},recordId=${vm.currentRecordId()},claimableCoin=${vm.claimableCoin}")
                // The primary button's effect depends on the dialog on screen. Any dialog other
                // than these two makes the tap a no-op after tracking.
                when (state.dialog) {
                    SleepDialogState.UnavigatedPopup -> vm.viewModelScope.launch {
                        vm.prepareClaimFromUnavigatedDialog()
                    }
                    // Claimable coins are checked before and again after the record checks. Either
                    // check yielding zero or less shows the "no coins to claim" text rather than
                    // the reward popup.
                    SleepDialogState.WakePopup -> if (vm.computeClaimable() > 0L) {
                        val resp = vm.pageResponse
                        if (resp == null || !vm.isValidRecord(resp)) {
                            vm.uiState.value = vm.uiState.value.copy(quickModifyText = "暂无可领取金币")
                        } else {
                            vm.recordId = vm.currentRecordId()
                            // A record id of zero or less means no sleep record was found. The
                            // user is told to refresh, and one page refresh is launched.
                            if (vm.recordId <= 0L) {
                                vm.uiState.value = vm.uiState.value.copy(quickModifyText = "未找到睡眠记录，请刷新后重试")
                                vm.viewModelScope.launch { vm.refreshPageOnce(trigger = "页面") }
                            } else {
                                val claimable = vm.computeClaimable()
                                if (claimable <= 0L) {
                                    vm.uiState.value = vm.uiState.value.copy(quickModifyText = "暂无可领取金币")
                                } else {
                                    vm.stage = SleepStage.Wake
                                    vm.claimableCoin = claimable
                                    val texts = vm.pageResponse?.texts
                                    vm.trackEvent("double_popup_show", "recordId=${vm.recordId},claimableCoin=$claimable")
                                    // The state moves to the reward-video popup. For claimable 120
                                    // the coin text becomes "120金币", and a missing or blank server
                                    // button text falls back to the default label.
                                    vm.uiState.value = vm.uiState.value.copy(
                                        dialog = SleepDialogState.RewardVideoPopup,
                                        rewardPopup = SleepRewardPopupUiState(
                                            coinText = "${claimable}金币",
                                            actionText = SleepViewModel.buildLabel(
                                                texts?.rewardVideoButtonText?.takeUnless { it.isBlank() } ?: "看视频翻倍领金币",
                                                "翻倍"
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        vm.uiState.value = vm.uiState.value.copy(quickModifyText = "暂无可领取金币")
                    }
                    else -> Unit
                }
            }

            // Actions 23 and 24 both reload the sleep records.
            23 -> (target as SleepViewModel).reloadRecords()
            24 -> (target as SleepViewModel).reloadRecords()
            25 -> (target as WalkerViewModel).onPermissionRequest()
            26 -> (target as WalkerViewModel).onPermissionDismissed()
            27 -> {
                val vm = target as WalkerViewModel
                // The permission type is derived from the view model's current permission kind for
                // the tracking payload.
                vm.trackEvent("permission_confirm", "type=${vm.permissionType(vm.permissionKind)}")
                // A new start time is stamped and completion is reset, so each confirmation begins
                // a fresh permission flow.
                vm.walkerState.update {
                    it.copy(
                        permissionFlowStartedAt = System.currentTimeMillis(),
                        permissionFlowCompleted = false
                    )
                }
            }

            // Action 28 matches 26, and every index not listed, 29 and above included, falls
            // through to the permission request like action 25.
            28 -> (target as WalkerViewModel).onPermissionDismissed()
            else -> (target as WalkerViewModel).onPermissionRequest()
        }
    }
}
