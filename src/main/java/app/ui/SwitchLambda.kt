/*
 * Runs one of many unrelated small behaviours of the app's Compose screens, choosing the body by
 * the integer selector and reading its inputs from three captured operands plus the call argument.
 * The bodies substitute placeholder painters into image states, register every navigation
 * destination, fill lazy lists and grids, update Compose states and view models from clicks,
 * attach lifecycle observers that return cleanup objects, turn cumulative step totals into deltas,
 * and handle a storage permission result. Operands are fixed at construction, so a given instance
 * always runs the same body with the same captured values. The step-counter bodies also keep state
 * across calls through a shared Ref.LongRef, so each call is measured against the total stored by
 * the previous one.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.navArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import app.image.request.MissingDataError
import app.image.support.ErrorImageState
import app.image.support.ImageState
import app.image.support.LoadingImageState
import app.lazylist.IndexedContentTypeLambda
import app.lazylist.IndexedKeyLambda
import app.navigation.AboutUsRouteContent
import app.navigation.AgentRouteContent
import app.navigation.DialogRouteContent
import app.navigation.LoginRouteContent
import app.navigation.NavGraphBuilderLambda
import app.navigation.NavLambda
import app.navigation.SplashRouteContent
import app.navigation.StateRouteContent
import app.pagelist.LazyItemsLambda
import app.pagelist.PageListCallback
import app.util.StringUtils
import util.ToastUtils as ToastHelper
import app.util.StringHelper
import com.solnoza.fhxsjsb.MainActivity
import com.app.feature.novel.BookItem
import com.app.feature.novel.BookRowContent
import com.app.feature.novel.DisposableCleanup
import com.app.feature.novel.IndexedItemContent
import com.app.feature.novel.NovelCategoryItem
import com.app.feature.novel.NovelKeySelector
import com.app.feature.novel.NovelLifecycleObserver
import com.app.feature.novel.NovelPage
import com.app.feature.novel.NovelRankingKind
import com.app.feature.novel.NovelTab2
import com.app.feature.novel.NovelViewModel
import com.zq.zqbao.data.remote.model.FeedbackThreadMessage
import com.zq.zqbao.feature.caipu.CaipuSearchViewModel
import com.zq.zqbao.feature.feedback.ImageKeySelector
import com.zq.zqbao.feature.fuli.FuliFooterContent
import com.zq.zqbao.feature.fuli.FuliPageData
import com.zq.zqbao.feature.fuli.FuliUiState
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.walker.DylanStepCountProvider
import com.zq.zqbao.feature.walker.StepUpdateListener
import com.zq.zqbao.feature.walker.TodayStepCounterSourceProvider
import com.zq.zqbao.feature.wechatgroup.SaveGroupImageTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shared function object: [selector] picks which body runs on [invoke],
 * [operand1] to [operand3] are the values that body captured.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    val selector: Int,
    val operand1: Any?,
    val operand2: Any?,
    val operand3: Any?,
) : (Any?) -> Any {
    /**
     * Runs the body chosen by selector. Each body casts arg and the operands to fixed types, so a
     * mismatch throws ClassCastException. Any selector from 2 to 6 or above 24 falls into the else
     * branch, which treats arg as a Boolean permission result. Bodies that do not return early
     * yield Unit.
     */
    override fun invoke(arg: Any?): Any {
        // Serves as the fallback when an error has no message and as the value the permission
        // branch writes back into the pending state.
        val emptyText = ""
        when (selector) {
            0 -> {
                // Swaps in a caller-supplied painter by state kind: a loading state gets operand1,
                // and an error state gets operand2 or operand3. A null painter leaves the state
                // unchanged, and every other state kind is returned as is. For example, an
                // ErrorImageState whose throwable is a MissingDataError, with operand2 set, comes
                // back as a new ErrorImageState that uses that painter.
                return when (val state = arg as ImageState) {
                    is LoadingImageState -> (operand1 as Painter?)?.let { LoadingImageState(it) } ?: state
                    is ErrorImageState -> {
                        // The new error state carries the same result, so only the painter
                        // changes.
                        val result = state.result
                        // The throwable's type alone decides which of the two error painters is
                        // used.
                        if (result.throwable is MissingDataError) {
                            (operand2 as Painter?)?.let { ErrorImageState(it, result) } ?: state
                        } else {
                            (operand3 as Painter?)?.let { ErrorImageState(it, result) } ?: state
                        }
                    }
                    else -> state
                }
            }

            1 -> {
                // A job-completion style callback: arg is the optional failure, operand1 is a
                // reason string, operand2 is the job and operand3 is the activity.
                val error = arg as Throwable?
                val cancelled = (operand2 as Job).isCancelled
                // A null throwable and a throwable with a null message both produce the empty
                // text.
                val errorMessage = error?.message ?: emptyText
                val activity = operand3 as MainActivity
                // Describes the activity's current pending interstitial, so the text shows the
                // timer state at the moment it stopped.
                val timerState = activity.describeInterstitialState(activity.pendingInterstitial)
                // Hands the prefix built from the reason, the cancelled flag and the error label
                // to StringHelper.appendMessage, together with the error text, a separator and the
                // timer description. The branch then falls through to return Unit.
                StringHelper.appendMessage(
                    StringBuilder("主Tab插屏全局计时器停止: reason=").append((operand1 as String))
                        .append(" cancelled=").append(cancelled).append(" error="),
                    errorMessage,
                    ", ",
                    timerState,
                    "message"
                )
            }
            7 -> {
                // Registers the whole destination graph on the builder it receives. operand1 (the
                // activity) is used only by splash, operand3 (the state) only by login, and every
                // route shares the controller from operand2.
                val navGraphBuilder = arg as NavGraphBuilder
                val navHostController = operand2 as NavHostController
                val state = operand3 as State<Any?>
                // Route content is wrapped in a composable lambda that calls the content class by its
                // own type: Compose's compiler gives a class implementing a composable function type
                // no erased invoke bridge, so the graph's call through the function type would fail.
                // The screen content classes get only the controller and state they read.
                navGraphBuilder.composable("splash", content = { SplashRouteContent(0, (operand1 as MainActivity), navHostController)(this, it) })
                navGraphBuilder.composable("login", content = { LoginRouteContent(navHostController, state)(this, it) })
                // The integer passed to NavGraphBuilderLambda and the other content classes picks
                // which screen body they render. Each number must stay paired with its route when
                // routes are added or moved, because the numbers do not follow route order.
                navGraphBuilder.composable("sms_login", content = { NavGraphBuilderLambda(navHostController, 23)(this, it) })
                navGraphBuilder.composable("main", content = { StateRouteContent(navHostController, 1)(this, it) })
                navGraphBuilder.composable("invite_friend", content = { NavGraphBuilderLambda(navHostController, 27)(this, it) })
                navGraphBuilder.composable("my_invitation", content = { NavGraphBuilderLambda(navHostController, 28)(this, it) })
                navGraphBuilder.composable("agent_home", content = { NavGraphBuilderLambda(navHostController, 29)(this, it) })
                navGraphBuilder.composable("agent_invitation", content = { AgentRouteContent(navHostController, 0)(this, it) })
                navGraphBuilder.composable("agent_invite_rules", content = { AgentRouteContent(navHostController, 1)(this, it) })
                navGraphBuilder.composable("agent", content = { NavGraphBuilderLambda(navHostController, 0)(this, it) })
                navGraphBuilder.composable("agent_income_stats", content = { NavGraphBuilderLambda(navHostController, 1)(this, it) })
                // The date argument is nullable with no default, so the route can be opened as
                // plain agent_daily_income and the screen then receives null.
                navGraphBuilder.composable("agent_daily_income?date={date}", arguments = listOf(navArgument("date", { type = NavType.StringType; nullable = true })), content = { NavGraphBuilderLambda(navHostController, 2)(this, it) })
                navGraphBuilder.composable("my_wallet", content = { NavGraphBuilderLambda(navHostController, 3)(this, it) })
                navGraphBuilder.composable("my_earnings", content = { NavGraphBuilderLambda(navHostController, 4)(this, it) })
                navGraphBuilder.composable("fuli_level_desc", content = { NavGraphBuilderLambda(navHostController, 5)(this, it) })
                navGraphBuilder.composable("fuli_reserve", content = { NavGraphBuilderLambda(navHostController, 6)(this, it) })
                navGraphBuilder.composable("fuli_member_withdraw", content = { NavGraphBuilderLambda(navHostController, 7)(this, it) })
                // When the tab query is absent the screen receives 0.
                navGraphBuilder.composable("fuli_account_detail?tab={tab}", arguments = listOf(navArgument("tab", { type = NavType.IntType; defaultValue = 0 })), content = { NavGraphBuilderLambda(navHostController, 8)(this, it) })
                navGraphBuilder.composable("redbag_rain", content = { NavGraphBuilderLambda(navHostController, 30)(this, it) })
                navGraphBuilder.composable("theme_settings", content = { NavGraphBuilderLambda(navHostController, 9)(this, it) })
                navGraphBuilder.composable("teen_mode", content = { NavGraphBuilderLambda(navHostController, 10)(this, it) })
                navGraphBuilder.composable("caipu_about_us", content = { AboutUsRouteContent(navHostController)(this, it) })
                navGraphBuilder.composable("vip_level", content = { NavGraphBuilderLambda(navHostController, 11)(this, it) })
                navGraphBuilder.composable("vitality", content = { NavGraphBuilderLambda(navHostController, 12)(this, it) })
                navGraphBuilder.composable("walker", content = { NavGraphBuilderLambda(navHostController, 13)(this, it) })
                navGraphBuilder.composable("sleep", content = { NavGraphBuilderLambda(navHostController, 14)(this, it) })
                navGraphBuilder.composable("eat", content = { NavGraphBuilderLambda(navHostController, 15)(this, it) })
                navGraphBuilder.composable("food", content = { NavGraphBuilderLambda(navHostController, 16)(this, it) })
                navGraphBuilder.composable("question", content = { NavGraphBuilderLambda(navHostController, 17)(this, it) })
                // Registered as a dialog destination rather than a composable, so its content is
                // called with the back stack entry only and has no animated-content receiver.
                navGraphBuilder.dialog("wechat_group", content = { DialogRouteContent(navHostController, 0)(it) })
                navGraphBuilder.composable("feedback", content = { NavGraphBuilderLambda(navHostController, 18)(this, it) })
                navGraphBuilder.composable("my_feedback", content = { NavGraphBuilderLambda(navHostController, 19)(this, it) })
                // The path argument ticketId has no default, so navigation must always supply a
                // Long in that segment.
                navGraphBuilder.composable("feedback_supplement/{ticketId}", arguments = listOf(navArgument("ticketId", { type = NavType.LongType })), content = { NavGraphBuilderLambda(navHostController, 20)(this, it) })
                navGraphBuilder.composable("caipu_search", content = { NavGraphBuilderLambda(navHostController, 21)(this, it) })
                // Both query arguments have defaults, so the route also resolves with neither
                // supplied, giving categoryId 0 and an empty title.
                navGraphBuilder.composable("caipu_category_list?categoryId={categoryId}&title={title}", arguments = listOf(
                        navArgument("categoryId", { type = NavType.LongType; defaultValue = 0L }),
                        navArgument("title", { type = NavType.StringType; defaultValue = "" })
                    ), content = { NavGraphBuilderLambda(navHostController, 22)(this, it) })
                navGraphBuilder.composable("caipu_my_collection", content = { NavGraphBuilderLambda(navHostController, 24)(this, it) })
                navGraphBuilder.composable("caipu_recipe_detail/{recipeId}", arguments = listOf(navArgument("recipeId", { type = NavType.LongType })), content = { StateRouteContent(navHostController, 0)(this, it) })
                // title is a required path segment, while the url argument's type and options are
                // set by NavLambda(0) rather than inline.
                navGraphBuilder.composable("webview/{title}?url={url}", arguments = listOf(
                        navArgument("title", { type = NavType.StringType }),
                        navArgument("url") { NavLambda(0)(this) }
                    ), content = { NavGraphBuilderLambda(navHostController, 25)(this, it) })
                navGraphBuilder.composable("game_webview/{gameJson}", arguments = listOf(navArgument("gameJson", { type = NavType.StringType })), content = { NavGraphBuilderLambda(navHostController, 26)(this, it) })
            }
            8 -> {
                // Builds a lazy-item key from the ranking kind's name, the state's current String
                // value and the id of the book at index arg. For example, a kind named A, a state
                // holding x and book id 7 give A_x_7. A non-String state value or an out-of-range
                // index throws.
                return (operand1 as NovelRankingKind).name + "_" + ((operand3 as MutableState<Any?>).value as String) + "_" + (operand2 as List<BookItem>)[(arg as Int)].id
            }
            9 -> {
                // Adds one item per string in operand1, with the key from NavLambda(17), a
                // per-index content type, and content that receives the ranking kind from operand2
                // and the click callback from operand3.
                val lazyListScope = arg as LazyListScope
                val keySelector = NavLambda(17)
                val list = operand1 as List<String>
                val size = list.size
                lazyListScope.items(size, IndexedKeyLambda(8, keySelector, list), IndexedContentTypeLambda(list, 6),
                    IndexedItemContent(list, (operand2 as NovelRankingKind), (operand3 as Function1<String, Unit>), 2)
                )
            }
            10 -> {
                // Opens search from a novel page: logs the event with the page title, hides the
                // bottom bar, sets operand2 to true and sets operand3 to "Search".
                val novelPage = arg as NovelPage
                val novelViewModel = operand1 as NovelViewModel
                novelViewModel.trackNovelEvent("进入搜索页", novelPage.title)
                novelViewModel.setBottomBarVisible(false)
                (operand2 as MutableState<Boolean>).value = java.lang.Boolean.TRUE
                (operand3 as MutableState<String>).value = "Search"
            }
            11 -> {
                // Handles a bottom-tab selection. The selected page's name is stored in operand3
                // before the callback in operand2 runs, so the callback already sees the new
                // selection in that state.
                val novelPage = arg as NovelPage
                (operand1 as NovelViewModel).trackNovelEvent(
                    "切换底部导航", "小说Tab",
                    extra = mapOf("tab" to novelPage.title)
                )
                (operand3 as MutableState<String>).value = novelPage.name
                (operand2 as Function1<NovelPage, Unit>).invoke(novelPage)
            }
            12 -> {
                // Builds a lifecycle observer from the view model and the Long state, attaches it
                // to operand1's lifecycle, and returns a DisposableCleanup made from the same
                // owner and observer in place of Unit.
                val observer = NovelLifecycleObserver((operand2 as NovelViewModel), (operand3 as MutableState<Long>), 1)
                val lifecycle = (operand1 as LifecycleOwner)
                lifecycle.lifecycle.addObserver(observer)
                return DisposableCleanup(1, lifecycle, observer)
            }
            13 -> {
                // Adds at most two rows to the list, operand1's row first and operand2's row
                // second, and both use the click callback from operand3. An empty list adds no
                // item.
                val lazyListScope2 = arg as LazyListScope
                val bookItems = operand1 as List<NovelCategoryItem>
                val onBookClick = operand3 as Function1<NovelCategoryItem, Unit>
                if (!bookItems.isEmpty()) {
                    lazyListScope2.item(content = BookRowContent(1, bookItems, onBookClick))
                }
                val historyItems = operand2 as List<NovelCategoryItem>
                if (!historyItems.isEmpty()) {
                    lazyListScope2.item(content = BookRowContent(2, historyItems, onBookClick))
                }
            }
            // Ignores arg and switches the two flags together: operand2 becomes false and operand3
            // becomes true.
            14 -> {
                (operand2 as MutableState<Boolean>).value = java.lang.Boolean.FALSE
                (operand3 as MutableState<Boolean>).value = java.lang.Boolean.TRUE
            }
            15 -> {
                // Adds one item per BookItem in operand1, with keys from NovelKeySelector(3). Each
                // item's content gets the nullable Boolean state from operand2 and an index
                // callback from operand3.
                val lazyColumnScope = arg as LazyListScope
                val keySelector2 = NovelKeySelector(3)
                val bookItems2 = operand1 as List<BookItem>
                val size2 = bookItems2.size
                lazyColumnScope.items(size2, IndexedKeyLambda(3, keySelector2, bookItems2), IndexedContentTypeLambda(bookItems2, 2),
                    IndexedItemContent(bookItems2, (operand2 as MutableState<Boolean?>), (operand3 as Function1<Int, Unit>), 0))
            }
            16 -> {
                val novelTab2 = arg as NovelTab2
                // The tracking callback in operand3 runs only when the tapped tab differs from the
                // current name in operand1, but the selection callback in operand2 runs in every
                // case.
                if ((operand1 as String) != novelTab2.name) {
                    val params = mapOf("tab" to novelTab2.title)
                    (operand3 as Function2<String, Map<String, Any?>, Any?>).invoke("切换书架内容", params)
                }
                (operand2 as Function1<NovelTab2, Unit>).invoke(novelTab2)
            }
            17 -> {
                val lazyGridScope = arg as LazyGridScope
                val keySelector3 = NovelKeySelector(4)
                val novelCategoryItems = operand1 as List<NovelCategoryItem>
                val size3 = novelCategoryItems.size
                // The grid variant of the item adder: the null argument leaves each item's span at
                // the grid's default. The content also receives the currently selected item from
                // operand2.
                lazyGridScope.items(size3, IndexedKeyLambda(5, keySelector3, novelCategoryItems), null, IndexedContentTypeLambda(novelCategoryItems, 3),
                    IndexedItemContent(novelCategoryItems, (operand2 as NovelCategoryItem), (operand3 as Function1<NovelCategoryItem, Unit>), 1))
            }
            18 -> {
                // Receives a fraction, marks operand2 as true, and stores the fraction clamped to
                // 0..1 before passing on the stored value. For example, 1.3 becomes 1.0 and -0.2
                // becomes 0.0, and the callback in operand1 receives the clamped number.
                val fraction = arg as Float
                (operand2 as MutableState<Boolean>).value = java.lang.Boolean.TRUE
                val fractionState = operand3 as MutableState<Float>
                fractionState.value = fraction.coerceIn(0.0f, 1.0f)
                (operand1 as Function1<Float, Unit>).invoke(fractionState.value)
            }
            19 -> {
                // Submits a search: stores the query text, sets the flag in operand3 to true, then
                // starts the search on the view model with the same text.
                val text = arg as String
                (operand2 as MutableState<String>).value = text
                (operand3 as MutableState<Boolean>).value = java.lang.Boolean.TRUE
                CaipuSearchViewModel.search((operand1 as CaipuSearchViewModel), text)
            }
            20 -> {
                val lazyListScope2 = arg as LazyListScope
                val feedbackThreadMessage = operand1 as FeedbackThreadMessage
                val images = feedbackThreadMessage.images
                // The key selector for each image also captures the string in operand2, and each
                // image's content also receives the whole message and a two-string callback.
                val imageKeySelector = ImageKeySelector(operand2 as String, 0)
                val size4 = images.size
                lazyListScope2.items(size4, IndexedKeyLambda(15, imageKeySelector, images), IndexedContentTypeLambda(images, 16),
                    IndexedItemContent(images, (operand3 as Function2<String, String, Unit>), feedbackThreadMessage, 4))
            }
            21 -> {
                val lazyListScope3 = arg as LazyListScope
                // Adds the page's items and then one footer item. Because the footer is added
                // last, it always follows the items. The footer key comes from the current
                // FuliUiState pageKey combined with footer_ and is read when the list is built.
                val pageData = operand1 as FuliPageData
                val state2 = operand2 as State<Any?>
                val keySelector4 = PageListCallback(state2, 6)
                val list2 = pageData.items
                val size5 = list2.size
                lazyListScope3.items(size5, IndexedKeyLambda(18, keySelector4, list2), IndexedContentTypeLambda(list2, 19),
                    LazyItemsLambda(list2, (operand3 as FuliViewModel), 2))
                lazyListScope3.item(StringHelper.prefixed((state2.value as FuliUiState).pageKey, "footer_"),
                    content = FuliFooterContent(pageData))
            }
            22 -> {
                val lifecycle2 = (operand1 as LifecycleOwner)
                val startedState = operand2 as MutableState<Boolean>
                // Both flags are set from the current lifecycle state before the observer is
                // attached, so they are correct even if no further event arrives.
                startedState.value = lifecycle2.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                val resumedState = operand3 as MutableState<Boolean>
                resumedState.value = lifecycle2.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                // Recomputes both flags on every lifecycle event rather than tracking individual
                // events, so the flags can never fall out of step with the lifecycle.
                val observer = LifecycleEventObserver { _, _ ->
                    startedState.value = lifecycle2.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                    resumedState.value = lifecycle2.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                }
                lifecycle2.lifecycle.addObserver(observer)
                // Returns a cleanup object built from the owner and this observer, as the body in
                // selector 12 does.
                return DisposableCleanup(6, lifecycle2, observer)
            }
            23 -> {
                val totalSteps = arg as Long
                // arg is a cumulative total and operand1 holds the total from the previous call.
                // For example, a stored 100 and a new 130 give a delta of 30. A new 90 after 130
                // gives 0, and a later 95 then gives 5.
                val delta = totalSteps - (operand1 as Ref.LongRef).element
                // Negative deltas count as zero.
                val stepDelta = if (delta < 0L) 0L else delta
                (operand1 as Ref.LongRef).element = totalSteps
                // A zero delta skips the provider and the listener entirely.
                if (stepDelta > 0L) {
                    val provider = operand2 as DylanStepCountProvider
                    // Adds the delta to the provider's count for the current day and sends the
                    // resulting reading to the listener in operand3.
                    val reading = provider.addDelta(stepDelta, DylanStepCountProvider.currentDay())
                    val builder = StringBuilder("Dylan realtime accelerometer steps=").append(totalSteps).append(", delta=").append(stepDelta).append(", todaySteps=")
                    builder.append(reading.todaySteps).toString()
                    provider.dispatch(reading, (operand3 as StepUpdateListener))
                }
            }
            24 -> {
                val waveSteps = arg as Long
                // Same delta scheme as selector 23, but the total is kept in its own LongRef and
                // fed to a different step provider.
                val delta2 = waveSteps - (operand1 as Ref.LongRef).element
                // Negative deltas count as zero.
                val stepDelta2 = if (delta2 < 0L) 0L else delta2
                (operand1 as Ref.LongRef).element = waveSteps
                if (stepDelta2 > 0L) {
                    val provider2 = operand2 as TodayStepCounterSourceProvider
                    val todayStepCounterReading = provider2.addDelta(stepDelta2, TodayStepCounterSourceProvider.currentDay())
                    val builder2 = StringBuilder("TodayStep realtime accelerometer waveSteps=").append(waveSteps).append(", delta=").append(stepDelta2).append(", todaySteps=")
                    builder2.append(todayStepCounterReading.todaySteps).toString()
                    provider2.dispatch(todayStepCounterReading, (operand3 as StepUpdateListener))
                }
            }
            else -> {
                // Treats arg as the outcome of a storage permission request, with the value
                // waiting to be saved held in operand3.
                val granted = arg as Boolean
                val pendingState = operand3 as MutableState<String?>
                // The pending value is read before the state is reset, so the value can still be
                // used after the reset.
                val pendingValue = pendingState.value
                // The pending state is reset whether or not permission was granted, so each
                // pending value is used by at most one result.
                pendingState.value = emptyText
                val context = operand2 as Context
                // Shows the storage-permission toast when permission was denied or nothing is
                // pending. Otherwise it launches the save task in the coroutine scope from
                // operand1 with the context and the pending value.
                if (!granted || StringUtils.isBlank(pendingValue)) {
                    ToastHelper.show(context, 0, "需要存储权限才能保存图片")
                } else {
                    (operand1 as CoroutineScope).launch(block =
                        SaveGroupImageTask(null, context, pendingValue) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
        return Unit
    }
}
