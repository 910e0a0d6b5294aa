/*
 * Packs many small UI actions into one no-argument callback object. The integer mode picks a
 * branch of invoke, and that branch casts the three captured slots to the types it expects, so a
 * caller must pair each mode with matching values or a ClassCastException is thrown at call time.
 * Most branches read Compose state, call into a view model, helper or navigation, and return Unit.
 * Mode 12 instead computes a Boolean load-more check for a lazy list. Each call rereads the
 * captured state holders, so it always acts on their current values.
 */
package app.state

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.ads.AdKeys
import navigation.NavigationHelper
import app.random.RandomProvider
import app.style.MainScreenState
import util.ToastUtils
import analytics.Analytics
import app.util.ListUtils
import app.util.StringUtils
import com.solnoza.fhxsjsb.feature.main.MainLoginSync
import com.solnoza.fhxsjsb.feature.main.MainViewModel
import com.app.feature.novel.BookItem
import com.app.feature.novel.NovelViewModel
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.model.FoodTargetPresetData
import com.zq.zqbao.feature.agent.AgentMessageState
import com.zq.zqbao.feature.caipu.CaipuSearchHelper
import com.zq.zqbao.feature.caipumine.CaipuMineState
import com.zq.zqbao.feature.food.FoodCategory
import com.zq.zqbao.feature.food.FoodDefaults
import com.zq.zqbao.feature.food.FoodRepository
import com.zq.zqbao.feature.food.FoodScreen
import com.zq.zqbao.feature.food.FoodSearchState
import com.zq.zqbao.feature.food.FoodState
import com.zq.zqbao.feature.fuli.CoinResult
import com.zq.zqbao.feature.fuli.CoinState
import com.zq.zqbao.feature.fuli.FuliCardKt
import com.zq.zqbao.feature.fuli.FuliDialogState
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.fuli.RedBagRainViewModel
import com.zq.zqbao.feature.fuli.StartRainTask
import com.zq.zqbao.feature.question.QuestionViewModel
import com.zq.zqbao.feature.vip.VipViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared no-argument callback; [mode] selects the action, the three captured values are its inputs.
 */
@Suppress("UNCHECKED_CAST")
class ActionRunner(
    @JvmField val mode: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : () -> Any? {

    /**
     * Builds a mode-14 runner. The slots are stored as repository, activeScreen, searchState, so
     * in invoke second is the screen holder and third is the search state, not the parameter order
     * shown here.
     */
    constructor(
        repository: FoodRepository,
        searchState: State<*>,
        activeScreen: MutableState<*>,
    ) : this(14, repository, activeScreen, searchState)

    /**
     * Action modes return Unit; mode 12 returns a Boolean.
     */
    override fun invoke(): Any? {
        // Modes 1, 2 and 3 have no branch, so they, like any mode above 18 or below 0, reach else
        // and need a VipViewModel in first.
        return when (mode) {
            // Reads the current strings from the two state holders and passes them, in that order,
            // to the two-argument function in first; either string may be null.
            0 -> {
                val a = (second as MutableState<Any?>).value as String?
                val b = (third as MutableState<Any?>).value as String?
                (first as (Any?, Any?) -> Any?)(a, b)
                Unit
            }
            4 -> {
                val vm = first as MainViewModel
                val context = second as Context
                val s = third as MainScreenState
                // The login sync coroutine is launched in the view model's scope, so it outlives
                // this call and ends with that scope.
                vm.viewModelScope.launch(block = MainLoginSync(vm, s, context, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            // Turns the flag in second off and the one in third on, then shows a toast asking the
            // user to tap the confirm button again to finish login.
            5 -> {
                (second as MutableState<Any?>).value = false
                (third as MutableState<Any?>).value = true
                val handler = ToastUtils.handler
                ToastUtils.show(first as Context, 0, "请再次点击“确定”按钮完成登录")
                Unit
            }
            6 -> {
                val ids = (third as State<*>).value as Set<*>
                val b = second as BookItem
                val bookId = b.bookId
                // The menu tip comes from the captured id set: an id already present gets the
                // remove-from-shelf text, otherwise the add text.
                val tip = if (ids.contains(bookId)) "点击移出书架" else "点击加入书架"
                val vm = first as NovelViewModel
                NovelViewModel.showBookMenu(vm, tip, "小说详情", null, b, null, null, null, 116)
                // The toggle reads the view model's current bookshelfIds rather than the captured
                // set used for the tip: a present id is removed, an absent book is added.
                if ((vm.bookshelfIds.value as Set<*>).contains(bookId)) vm.removeBook(bookId) else vm.addBook(b)
                Unit
            }
            // Stores the string in third under the key in second in the view model's preferences;
            // apply writes in the background without blocking.
            7 -> {
                (first as NovelViewModel).prefs.edit().putString(second as String?, third as String?).apply()
                Unit
            }
            8 -> {
                // Only the exact "agent/home" route runs the callback directly; any other route,
                // including null, goes through AdKeys.navigateTo with the nav controller.
                val a = first as String?
                val isHome = a == "agent/home"
                val function = second as () -> Unit
                if (isHome) {
                    function()
                } else {
                    AdKeys.navigateTo(third as NavHostController, function)
                }
                Unit
            }
            9 -> {
                // A null date is logged as "date=" with an empty value, and the event is logged
                // before the callback in third runs.
                val date = second as String?
                val extra = "date=" + (date ?: "")
                val c = first as AgentMessageState
                Analytics.logEvent(c.tracker, "daily_income_back", extra)
                (third as () -> Unit)()
                Unit
            }
            10 -> {
                val keywordText = second as MutableState<Any?>
                // Blank keywords do nothing. Otherwise the loading flag in third is set before the
                // search starts. The keyword value must be a non-null String or the cast throws.
                if (!StringUtils.isBlank(keywordText.value as String)) {
                    (third as MutableState<Any?>).value = true
                    val keyword = keywordText.value as String
                    CaipuSearchHelper.search(first as CaipuSearchHelper, keyword)
                }
                Unit
            }
            11 -> {
                (first as CaipuMineState).trackClick("联系客服")
                // The user may be null and is passed on as is, with "caipumine" as the source.
                val user = (third as State<*>).value as UserEntity?
                NavigationHelper.openCustomerService(second as Context, user, "caipumine")
                Unit
            }
            12 -> {
                // whether the list is close enough to its end to load the next page
                val s = first as LazyListState
                // Worked case: 20 items give a threshold of 17, so showing index 17 or later
                // qualifies. With 2 items the threshold is clamped to 0. An empty layout returns
                // false before any other check.
                val total = s.layoutInfo.totalItemsCount
                // With no visible items the index falls back to -1, which is below every
                // threshold.
                val last = (ListUtils.lastOrNull(s.layoutInfo.visibleItemsInfo) as LazyListItemInfo?)?.index ?: -1
                // True only when the list has items, the last visible index is in the final three
                // positions, the captured item list is non-empty, and the search state has records
                // with more pages and no load or load-more running.
                total > 0 && last >= (total - 3).coerceAtLeast(0) && !(second as List<*>).isEmpty() &&
                    (third as FoodSearchState).let { state ->
                        val records = state.records
                        records != null && records.hasMore && !state.isLoading && !state.isLoadingMore
                    }
            }
            13 -> {
                val category = third as FoodCategory
                // Copies the state with the new unit category and hands the copy to the updater in
                // first.
                val updated = (second as FoodState).copy(danwei = category)
                (first as (FoodState) -> Any?)(updated)
                Unit
            }
            14 -> {
                val index = FoodDefaults.defaultValue
                val result = ((third as State<*>).value as FoodSearchState).searchResult
                val activeScreen = second as MutableState<Any?>
                val list = result?.list
                // A non-empty result list resets the repository and switches to the record screen;
                // a null or empty list switches to the search screen.
                if (list != null && !list.isEmpty()) {
                    (first as FoodRepository).reset()
                    activeScreen.value = FoodScreen.Record
                } else {
                    activeScreen.value = FoodScreen.Search
                }
                Unit
            }
            15 -> {
                // The preset's value is stored in the state as its string form.
                val target = (third as FoodTargetPresetData).value.toString()
                val updated = (second as FoodState).copy(target = target)
                (first as (FoodState) -> Any?)(updated)
                Unit
            }
            16 -> {
                (first as SnapshotStateList<*>).clear()
                // unwrap the context until the hosting activity is found
                var context = third as Context
                // The loop ends either at an Activity or at a non-wrapper context. In the second
                // case activity stays null, and StartRainTask receives null.
                var activity: Activity? = null
                while (true) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    if (context !is ContextWrapper) {
                        break
                    }
                    context = context.baseContext
                }
                val a = second as RedBagRainViewModel
                val flow = a.mutableState
                // The rain only starts from the intro stage. In any other stage the list is still
                // cleared but nothing else happens.
                if ((flow.value as CoinState).stage == CoinResult.Intro) {
                    a.trackEvent(
                        10037,
                        "source=start_button,rewardAdReady=" + (flow.value as CoinState).rewardAdReady +
                            ",interstitialAdReady=" + (flow.value as CoinState).interstitialAdReady,
                    )
                    // Cancels any running rain, timer and collect jobs and resets the counters and
                    // the 30-second remaining time before a new round.
                    a.isSettled = false
                    a.rainJob?.cancel(null)
                    a.timerJob?.cancel(null)
                    a.collectJob?.cancel(null)
                    a.remainingMillis = 30_000L
                    a.shownCount = 0
                    a.lastShowTime = 0L
                    a.resetFlag = false
                    val currentTimeMillis = System.currentTimeMillis()
                    val defaultSource = RandomProvider.defaultSource
                    // The seed mixes the current time with a random long from the platform source.
                    val seed = currentTimeMillis xor RandomProvider.platform.getRandom().nextLong()
                    // The new CoinState keeps settings, progress and both ad-ready flags from the
                    // current state, and replaces only the seed and the final argument.
                    flow.updateState(
                        null,
                        CoinState(
                            seed,
                            (flow.value as CoinState).settings,
                            (flow.value as CoinState).progress,
                            (flow.value as CoinState).rewardAdReady,
                            (flow.value as CoinState).interstitialAdReady,
                            8672,
                        ),
                    )
                    // Launched after the state update, so the task starts from the reset state and
                    // new seed.
                    a.viewModelScope.launch(block = StartRainTask(a, activity, null) as suspend CoroutineScope.() -> Unit)
                }
                Unit
            }
            17 -> {
                val dialogState = second as FuliDialogState
                (first as FuliViewModel).trackAction(10049, "source=comment_store,taskKey=${dialogState.taskKey}")
                val marketUrl = dialogState.marketUrl
                val blank = StringUtils.isBlank(marketUrl)
                val context = third as Context
                // A blank store URL falls back to a market details link for this app's own package
                // name.
                val url = if (blank) "market://details?id=${context.packageName}" else marketUrl
                // A toast tells the user the app store could not be opened when openUrl returns
                // false.
                if (!FuliCardKt.openUrl(context, url)) {
                    Toast.makeText(context, "无法打开应用商店", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            18 -> {
                val vm = first as QuestionViewModel
                vm.logEvent("back_click", "source=question_home")
                vm.sendBroadcastAction("com.zq.zqbao.media.ACTION_STOP")
                // The stop broadcast is always sent first. A supplied navigation callback then
                // takes priority; without one the back dispatcher is used, and if that is also
                // null nothing navigates.
                val navCb = second as (() -> Unit)?
                if (navCb != null) {
                    navCb()
                } else {
                    (third as OnBackPressedDispatcher?)?.onBackPressed()
                }
                Unit
            }
            else -> {
                (first as VipViewModel).vipStore.refresh(4001, null)
                val user = (third as State<*>).value as UserEntity?
                NavigationHelper.openCustomerService(second as Context, user, "vip_level")
                Unit
            }
        }
    }
}
