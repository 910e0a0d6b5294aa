/*
 * Runs one of many screen click actions, chosen by an integer kind, as a callable object with no
 * arguments. For each kind, target and arg are cast to the types that action expects, so a kind
 * paired with values of other types throws a ClassCastException when invoked. Most kinds forward a
 * field to a callback, or call a view model and then a callback, and return Unit. Any unlisted
 * kind parses arg as text with target and returns that result. The red packet and double reward
 * kinds read and set view model flags so that repeated clicks do not start overlapping work.
 */
package com.zq.zqbao.feature.agent

import app.ads2.GromoreAdManager as AdCache
import app.ads2.AdType
import analytics.EventReporter
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.AgentDailyBillItem
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod
import com.zq.zqbao.data.remote.model.FeedbackCategoryOption
import com.zq.zqbao.data.remote.model.FuliGuideItem
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.feature.caipumine.CaipuMineState
import com.zq.zqbao.feature.eat.EatItem
import com.zq.zqbao.feature.eat.EatViewModel
import com.zq.zqbao.feature.food.FoodCategoryState
import com.zq.zqbao.feature.food.FoodPair
import com.zq.zqbao.feature.food.FoodScreen
import com.zq.zqbao.feature.food.FoodSearchController
import com.zq.zqbao.feature.food.FoodSearchState
import com.zq.zqbao.feature.fuli.FuliDialogState
import com.zq.zqbao.feature.fuli.FuliItem
import com.zq.zqbao.feature.fuli.FuliStatus
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.fuli.GuideItemHolder
import com.zq.zqbao.feature.question.QuestionItem
import com.zq.zqbao.feature.question.QuestionViewModel
import com.zq.zqbao.feature.sleep.SleepViewModel
import com.zq.zqbao.feature.vip.VipViewModel
import com.zq.zqbao.feature.vitality.VitalityViewModel
import com.zq.zqbao.feature.walker.WalkerMode
import com.zq.zqbao.feature.walker.WalkerViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import events.EventNames as ResourceStrings
import util.TextParser

// Click handlers shared by several screens; [kind] selects the action, [target] and [arg] are its inputs.
class DispatchAction(val kind: Int, val target: Any?, val arg: Any?) : () -> Any? {
    /**
     * Every listed kind returns Unit, including the early exit in kind 28. Only the else branch
     * returns something else: the parser's result.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // A null date is allowed and is reported as the empty string, so the payload is
                // just "date=".
                val date = arg as String?
                val viewModel = target as DailyIncomeViewModel
                EventReporter.report(viewModel.context, "daily_income_retry", "date=" + (date ?: ""))
                // The report is sent at once, before the retry starts. The retry runs in the view
                // model's scope, so it stops if that view model is cleared.
                viewModel.viewModelScope.launch { viewModel.retryDailyIncome(date) }
            }

            1 -> {
                // The callback gets only the method's type field, not the whole payment method.
                val type = (arg as CashWithdrawPaymentMethod).type
                (target as (Int?) -> Unit).invoke(type)
            }

            2 -> {
                // Only the bill item's date goes to the callback.
                val date = (arg as AgentDailyBillItem).date
                (target as (String?) -> Unit).invoke(date)
            }

            // The uid is joined by string concatenation, so a null uid is reported as "uid=null".
            3 -> (target as CaipuMineState).trackEvent("copy_uid", "uid=" + (arg as String?))
            // The back event is tracked before the callback runs, so it is recorded even if the
            // callback leaves the screen.
            4 -> {
                (target as EatViewModel).track("back_click", "")
                (arg as () -> Unit).invoke()
            }

            5 -> (target as (EatItem?) -> Unit).invoke(arg as EatItem?)
            6 -> (target as (String?) -> Unit).invoke((arg as FeedbackCategoryOption).key)
            7 -> (target as (FoodCategoryState?) -> Unit).invoke(arg as FoodCategoryState?)
            8 -> {
                // The pair's first and second values are passed in that order as the callback's
                // two arguments.
                val p = arg as FoodPair
                (target as (String?, String?) -> Unit).invoke(p.first, p.second)
            }

            9 -> {
                val state = target as FoodSearchState
                // The action runs only while no search is loading and none has finished. Once
                // searched is true, this click does nothing.
                if (!state.loading && !state.searched) {
                    (arg as () -> Unit).invoke()
                }
            }

            // Clearing the history comes first; then the shared screen state is sent back to the
            // Search screen.
            10 -> {
                (target as FoodSearchController).clearHistory()
                (arg as MutableState<FoodScreen>).value = FoodScreen.Search
            }

            11 -> {
                // Items under review ignore the click. Every other status runs the callback.
                if ((target as FuliItem).status != FuliStatus.UnderReview) {
                    (arg as () -> Unit).invoke()
                }
            }

            // The callback receives a copy, so the item passed in is not changed. The copy keeps
            // every other field, sets status to PendingUpload and clears any fail reason.
            12 -> (arg as FuliItem).copy(
                status = FuliStatus.PendingUpload,
                failReason = null,
            ).let { (target as (FuliItem) -> Unit).invoke(it) }
            13 -> (target as (FuliDialogState?) -> Unit).invoke(arg as FuliDialogState?)
            // The navigation is logged with its source tag, and then the "fuli" route is opened
            // using arg as the Context.
            14 -> {
                (target as FuliViewModel).navigateWithSource(10049, "source=level_desc_contact_service")
                NavigationHelper.open(arg as Context, null, "fuli")
            }

            15 -> {
                (target as FuliViewModel).trackClick("Reserve")
                (arg as () -> Unit).invoke()
            }

            16 -> {
                val item = (arg as GuideItemHolder).item
                (target as (FuliGuideItem?) -> Unit).invoke(item)
            }

            // All task handling for this kind happens inside the view model.
            17 -> (target as FuliViewModel).onTaskClick(arg as FuliTaskItem)

            18 -> {
                val viewModel = target as FuliViewModel
                // The source is logged before the callback receives a title string and the rules
                // page link.
                viewModel.navigateWithSource(10004, "source=main")
                (arg as (String, String) -> Unit).invoke(
                    "\u6d3b\u52a8\u89c4\u5219",
                    "https://activity.example/rules.html"
                )
            }

            19 -> {
                val viewModel = target as QuestionViewModel
                // The report, then the tracking event, then the callback, always in this order.
                viewModel.reporter.report(2005, null)
                viewModel.track("member_withdraw_open", "source=question_top_balance")
                (arg as () -> Unit).invoke()
            }

            20 -> {
                val viewModel = target as QuestionViewModel
                val opening = viewModel.isOpeningRedPacket
                // While a red packet open is in progress, clicks are ignored. The flag is set only
                // on the slow path below; showing the cached ad leaves it unchanged.
                if (!opening.value) {
                    viewModel.showRedPacketGuide.value = false
                    viewModel.redPacketReward.value = null
                    viewModel.reporter.report(2010, null)
                    val adConfig = viewModel.adConfig
                    val autoLoadAdv = adConfig.autoLoadAdv()
                    val cachedCodeId = viewModel.cachedRewardCodeId
                    viewModel.trackClick(
                        "redbag_open_click",
                        "autoLoadAdv=" + autoLoadAdv + ",hasCachedCodeId=" + !(cachedCodeId == null || cachedCodeId.length == 0)
                    )
                    val rewardCodeId = viewModel.cachedRewardCodeId
                    val hasPreInterstitial = adConfig.hasPreInterstitial(32)
                    // The fast path needs all four conditions: autoLoadAdv is exactly "1", there
                    // is no pre-interstitial for placement 32, the cached code id is non-empty,
                    // and the ad cache reports the rewarded ad as ready. For example, autoLoadAdv
                    // "1" with an empty code id takes the else branch.
                    if (adConfig.autoLoadAdv() == "1" && !hasPreInterstitial && rewardCodeId != null && rewardCodeId.length != 0 &&
                        AdCache.isReady(4, AdType.REWARDED, viewModel.adManager, rewardCodeId)
                    ) {
                        // Show the preloaded rewarded video right away.
                        val requestId = viewModel.createRequestId()
                        viewModel.adManager.showRewardAd(32, rewardCodeId, "question_reward", requestId, "question_reward")
                        // After the ad is shown, the reward state is reset and isRewardAdShowing
                        // is set, so the screen knows a rewarded video is on screen.
                        viewModel.resetRewardState()
                        viewModel.isRewardAdShowing.value = true
                    } else {
                        // The flag is set before the coroutine is launched, so a second click that
                        // arrives before openRedPacket starts is already ignored. The activity may
                        // be null.
                        opening.value = true
                        val activity = arg as Activity?
                        viewModel.viewModelScope.launch { viewModel.openRedPacket(activity) }
                    }
                }
            }

            21 -> {
                val item = arg as QuestionItem
                val selected = (target as QuestionViewModel).selectedItem
                val current = selected.value
                // Selection is matched by id, not by identity. Clicking the selected item clears
                // the selection; clicking any other item leaves it unchanged.
                if (current != null && current.id == item.id) {
                    selected.value = null
                }
            }

            22 -> {
                (target as SleepViewModel).track("back_click", "")
                (arg as () -> Unit).invoke()
            }

            23 -> {
                // Without an activity, the ad cannot be shown, so nothing happens, not even
                // tracking.
                val activity = target as Activity?
                if (activity != null) {
                    val viewModel = arg as SleepViewModel
                    val uiState = viewModel.uiState
                    val state = uiState.value
                    val recordId = viewModel.currentRecordId()
                    // All three conditions must hold: a positive record id, a reward not yet
                    // doubled, and no ad loading. For example, a record id of 0 skips tracking,
                    // reporting and the ad.
                    if (recordId > 0L && !state.isDoubled && !state.isAdLoading) {
                        viewModel.pendingRecordId = recordId
                        viewModel.track("double_watch_ad", "recordId=" + recordId + ",action=" + viewModel.action)
                        // The message starts with the name looked up for event 10053, followed by
                        // source, record id and action.
                        val message = ResourceStrings.nameOf(10053) + ": source=sleep,recordId=" + recordId + ",action=" + viewModel.action
                        viewModel.reporter.report(10053, message)
                        if (viewModel.pendingRecordId > 0L && !uiState.value.isAdLoading) {
                            // isAdLoading is set before the launch, so later clicks fail the check
                            // above until the view model clears the flag.
                            uiState.value = uiState.value.copy(isAdLoading = true)
                            viewModel.viewModelScope.launch { viewModel.watchDoubleRewardAd(activity) }
                        }
                    }
                }
            }

            24 -> {
                (target as VipViewModel).reporter.report(4002, null)
                (arg as () -> Unit).invoke()
            }

            25 -> {
                (target as VitalityViewModel).reporter.report(6002, null)
                (arg as () -> Unit).invoke()
            }

            26 -> {
                (target as VitalityViewModel).reporter.report(6001, null)
                (arg as MutableState<Boolean>).value = true
            }

            27 -> {
                (target as WalkerViewModel).track("back_click", "")
                (arg as () -> Unit).invoke()
            }

            28 -> {
                val activity = target as Activity?
                if (activity != null) {
                    val viewModel = arg as WalkerViewModel
                    val uiState = viewModel.uiState
                    val state = uiState.value
                    if (!state.isDoubled && !state.isAdLoading) {
                        // In Exchange mode, the pendingRecordId already set is kept. Any other
                        // mode refreshes it from currentRecordId and returns early when that is 0,
                        // before any tracking.
                        if (viewModel.mode != WalkerMode.Exchange) {
                            val latestRecordId = viewModel.currentRecordId()
                            if (latestRecordId == 0L) {
                                return Unit
                            }
                            viewModel.pendingRecordId = latestRecordId
                        }
                        val mode = viewModel.mode
                        val recordId = viewModel.pendingRecordId
                        // The coins are worked out from baseCoins only so they can be included in
                        // the tracking payload.
                        val coins = viewModel.rewardCoins(viewModel.baseCoins)
                        viewModel.track("double_watch_ad", "action=" + mode + ",recordId=" + recordId + ",coins=" + coins)
                        val message = ResourceStrings.nameOf(10053) + ": source=walker,action=" + viewModel.mode + ",recordId=" + viewModel.pendingRecordId
                        viewModel.reporter.report(10053, message)
                        if (!uiState.value.isAdLoading) {
                            // update applies the copy to the state flow atomically, which marks
                            // the ad as loading before watchDoubleRewardAd starts.
                            uiState.update { it.copy(isAdLoading = true) }
                            viewModel.viewModelScope.launch { viewModel.watchDoubleRewardAd(activity) }
                        }
                    }
                }
            }

            else -> return (target as TextParser).parse(arg as String)
        }
        // Every branch that did not return above ends here with Unit.
        return Unit
    }
}
