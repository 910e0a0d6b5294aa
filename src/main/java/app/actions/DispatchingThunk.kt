/*
 * Packs many small UI callbacks into one function object: the caller supplies a case number and
 * two captured values, and each invocation casts those values back to concrete types and runs that
 * case's action. Most cases either forward the argument to a captured callback, or record an
 * analytics or tracking event and then run a supplied callback, or reset Compose state. Case 15
 * returns a new integer state, case 27 returns a Boolean, and the other cases return the value of
 * their last expression. Nothing is stored between invocations except through the captured
 * objects, so repeated invocations keep acting on the same objects.
 */
package app.actions

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.viewModelScope
import com.solnoza.fhxsjsb.MainActivity
import com.solnoza.fhxsjsb.feature.auth.LoginViewModel
import com.solnoza.fhxsjsb.feature.main.MainViewModel
import com.app.feature.novel.BookItem
import com.app.feature.novel.NovelCategoryItem
import com.app.feature.novel.NovelPage
import com.app.feature.novel.NovelSearchItem
import com.app.feature.novel.NovelViewModel
import com.app.feature.novel.PageTheme
import com.app.feature.novel.ReadProgress
import com.zq.zqbao.data.remote.model.AgentWalletDetailItem
import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem
import com.zq.zqbao.data.remote.model.WithdrawRecordItem
import com.zq.zqbao.feature.agent.AgentSessionState
import com.zq.zqbao.feature.agent.FuliWithdrawViewModel
import com.zq.zqbao.feature.agent.WalletDetailViewModel
import com.zq.zqbao.feature.agent.WithdrawPageState
import com.zq.zqbao.feature.caipumine.CaipuMineState
import app.dispatch.DispatchingLambda
import entry.EntryKey
import kotlinx.coroutines.launch
import network.ConnectivityCallback
import pairing.PairWrapper
import tracking.Event
import analytics.Analytics
import util.ListUtils2

/**
 * A parameterless function object that performs one of several actions, selected by
 * [caseIndex], on the captured [receiver] and [argument].
 */
class DispatchingThunk(val caseIndex: Int, val receiver: Any?, val argument: Any?) : () -> Any? {
    /**
     * Each case casts receiver and argument to fixed types, so a mismatched pair throws
     * ClassCastException. Any caseIndex from 3 to 5 or outside 0 to 27, including negatives, falls
     * through to the wallet-detail back action.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Builds a Pair from the two captured values and returns whatever PairWrapper.wrap
        // produces for it.
        0 -> PairWrapper.wrap(Pair(receiver as EntryKey, argument as kotlin.jvm.internal.g_2))
        1 -> (receiver as (WithdrawRecordItem) -> Unit).invoke(argument as WithdrawRecordItem)
        2 -> (receiver as ConnectivityManager).unregisterNetworkCallback(argument as ConnectivityCallback)
        6 -> {
            val vm = receiver as MainViewModel
            // The event is tracked before the supplied callback runs, so it is recorded even if
            // the callback throws.
            vm.eventTracker.track(8002, null)
            (argument as () -> Unit).invoke()
        }
        7 -> {
            val vm = receiver as CaipuMineState
            val context = argument as Context
            vm.reportEvent("cancel_account_confirm", "")
            // The confirmation runs in a viewModelScope coroutine, so invoke returns at once and
            // the work stops if the view model is cleared.
            vm.viewModelScope.launch { vm.cancelAccountConfirm(context) }
            Unit
        }
        8 -> {
            val activity = receiver as MainActivity?
            val vm = argument as NovelViewModel?
            if (activity != null && vm != null && !activity.isFinishing && !activity.isDestroyed) {
                val status = vm.fkStatus.value()
                // A status of 0 or 2 sends the report, while null or 1 does not.
                if (status != null && status != 1) vm.reportEvent(activity, "splash_fk_ready")
            }
            Unit
        }
        9 -> {
            val vm = receiver as LoginViewModel
            // The value is trimmed before it is validated, so input such as " 123 " is checked and
            // sent as "123".
            val phone = ((argument as androidx.compose.runtime.MutableState<*>).value as String).trim()
            val error = LoginViewModel.checkPhone(phone)
            if (error != null) vm.showError(error)
            else {
                val state = vm.uiState.value
                // A new code request is blocked while one is still sending and while the countdown
                // is above zero, which stops duplicate sends.
                if (!state.isSending && state.countdown <= 0) {
                    vm.viewModelScope.launch { vm.sendCode(phone) }
                }
            }
            Unit
        }
        // The flag is cleared before tab 0 is selected, and the case returns whatever selectTab
        // returns.
        10 -> {
            (argument as androidx.compose.runtime.MutableState<Boolean>).value = false
            val vm = receiver as MainViewModel
            vm.selectTab(0)
        }
        11 -> {
            val vm = receiver as MainViewModel
            vm.eventTracker.track(9010, null)
            vm.eventTracker.mark(Event.EXIT_CONFIRM_EXIT_CLICK)
            val activity = argument as MainActivity
            activity.bgMusicManager.stop()
            // The activity is finished last, so both tracking calls and the music stop run while
            // it is still alive.
            activity.finish()
        }
        12 -> {
            (argument as androidx.compose.runtime.MutableState<Boolean>).value = true
        }
        13 -> {
            val onThemeChanged = receiver as (DispatchingLambda) -> Unit
            // The theme is passed on wrapped in a new DispatchingLambda built with the number 15.
            onThemeChanged(DispatchingLambda(argument as PageTheme, 15))
        }
        14 -> {
            val vm = receiver as NovelViewModel
            val book = argument as BookItem
            vm.reportAction("阅读页加入书架", "小说阅读", book = book)
            vm.addBookToShelf(book)
        }
        // Each call returns a fresh MutableIntState, so a caller that needs the same state across
        // calls has to keep the first result.
        15 -> mutableIntStateOf(Analytics.calcPercent((receiver as ReadProgress).percent,0,ListUtils2.parseId((argument as BookItem).bookId)))
        16 -> (receiver as (NovelPage) -> Unit).invoke(argument as NovelPage)
        17 -> {
            val state = receiver as kotlin.jvm.internal.Ref.FloatRef
            // Only a drag strictly greater than 70 opens the catalog: 71 opens it and 70 does not.
            // The accumulator is reset afterwards either way.
            if (state.element > 70f) {
                val openCatalog = argument as () -> Unit
                openCatalog()
            }
            state.element = 0f
        }
        18 -> {
            val state = receiver as kotlin.jvm.internal.Ref.FloatRef
            // Clears both the drag accumulator and the overscroll state, so the next gesture
            // starts from zero.
            state.element = 0f
            val overscroll = argument as androidx.compose.runtime.MutableState<Float>
            overscroll.value = 0f
        }
        19 -> (receiver as (NovelCategoryItem) -> Unit).invoke(argument as NovelCategoryItem)
        20 -> (receiver as (NovelSearchItem) -> Unit).invoke(argument as NovelSearchItem)
        21 -> {
            val vm = receiver as NovelViewModel
            vm.reportEvent(argument as android.app.Activity, "小说入口_配置刷新后")
        }
        22 -> {
            val vm = receiver as NovelViewModel
            val key = argument as String
            vm.pendingKeys.remove(key)
            // Returning Unit explicitly makes the result independent of what remove returns.
            Unit
        }
        23 -> {
            val onClick = receiver as (AgentWalletDetailItem) -> Unit
            onClick(argument as AgentWalletDetailItem)
        }
        24 -> {
            val onSelect = receiver as (Int?) -> Unit
            // Only the item's id is forwarded, and the callback's Int? parameter allows it to be
            // null.
            onSelect((argument as CashWithdrawAmountItem).id)
        }
        25 -> {
            val vm = receiver as AgentSessionState
            // The event is tracked before the back callback runs.
            Analytics.track(vm.sessionId, "earnings_back", "")
            val onBack = argument as () -> Unit
            onBack()
        }
        26 -> {
            val vm = receiver as FuliWithdrawViewModel
            // The event is tracked before the dismiss callback runs.
            Analytics.track(vm.sessionId, "rule_close", "")
            val onDismiss = argument as () -> Unit
            onDismiss()
        }
        27 -> {
            // True when more items can be loaded and the list is scrolled near its end.
            val ui = argument as State<WithdrawPageState>
            // With 20 items, a last visible index of 17 meets the threshold 20 - 3 = 17, but 16
            // does not. When nothing is visible, -1 is used, which only passes when the total is
            // at most 2. An empty items list never triggers a load.
            ui.value.hasMore && !ui.value.loadingMore && ui.value.items.isNotEmpty() &&
                (receiver as LazyListState).layoutInfo.visibleItemsInfo.lastOrNull()?.index.let { it ?: -1 } >=
                (receiver as LazyListState).layoutInfo.totalItemsCount - 3
        }
        else -> {
            val vm = receiver as WalletDetailViewModel
            // The event is tracked before the back callback runs.
            Analytics.track(vm.sessionId, "wallet_detail_back", "")
            val onBack = argument as () -> Unit
            onBack()
        }
    }
}
