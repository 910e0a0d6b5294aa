/*
 * Packages one of several deferred UI or ad-loading actions as a no-argument function. A branch
 * number chosen at construction picks what invoke runs, and four untyped slots hold the receiver
 * and arguments. Each branch casts those slots to the types it expects, so whoever builds the
 * object must put matching objects in matching positions, or a ClassCastException follows at
 * invoke time. Branches 2 to 12 update Compose state holders, report events or call view models
 * for the novel, food and fuli screens. Branch 13, branch 14 and the else branch start splash,
 * draw feed and interstitial ad loads through GromoreAdManager, and every branch returns Unit.
 */
package androidx.navigationevent.compose

import ads.ActivityTracker
import app.ads2.AdEvent
import app.ads2.AdLoadCallback
import app.ads2.AdType2
import app.ads2.DelayedAdLoader
import app.ads2.DrawFeedAdCallback
import app.ads2.FeedLoadCallback
import app.ads2.GromoreAdManager
import app.ads2.InterstitialVideoLoadListener
import app.ads2.SplashLoadListener
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.app.feature.novel.BookItem
import com.app.feature.novel.BookshelfConfirmAction
import com.app.feature.novel.NovelScreensKt
import com.app.feature.novel.NovelTab
import com.app.feature.novel.NovelTab2
import com.app.feature.novel.NovelViewModel
import com.zq.zqbao.data.remote.model.FoodItemData
import com.zq.zqbao.data.remote.model.FoodSearchResponse
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.feature.food.FoodRepository
import com.zq.zqbao.feature.food.FoodScreen
import com.zq.zqbao.feature.food.FoodSearchState
import com.zq.zqbao.feature.food.FoodSelection
import com.zq.zqbao.feature.fuli.CoinResult
import com.zq.zqbao.feature.fuli.CoinState
import com.zq.zqbao.feature.fuli.FuliCardKt
import com.zq.zqbao.feature.fuli.FuliDialogState
import com.zq.zqbao.feature.fuli.FuliStatus
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.fuli.RedBagRainViewModel
import com.zq.zqbao.feature.splash.SplashAdCallback
import java.lang.ref.Reference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import ad.callback.UiHelper

class g_2 : Function0<Any?> {
    /**
     * Fixed at construction; invoke matches it against 2 through 14 and sends every other value to
     * the interstitial branch.
     */
    val branch: Int
    /**
     * Usually the receiver, such as a view model or GromoreAdManager, but branch 3 stores the
     * selected set here, branch 5 and branch 6 store a function, and branch 11 stores a nullable
     * task.
     */
    val target: Any?
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?

    constructor(
        viewModel: NovelViewModel,
        book: BookItem,
        instance: BoxScopeInstance,
        sourceTabState: MutableState<*>,
        tabState: MutableState<*>
    ) {
        // This constructor always builds the detail-page return action; the BoxScopeInstance
        // argument is accepted but not kept.
        this.branch = 2
        this.target = viewModel
        this.firstArg = book
        this.secondArg = sourceTabState
        this.thirdArg = tabState
    }

    /**
     * Any branch number outside 2..14 falls into the else branch, which reads the fields as an
     * interstitial ad load.
     */
    constructor(target: Any?, firstArg: Any?, secondArg: Any?, thirdArg: Any?, branch: Int) {
        this.branch = branch
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    override fun invoke(): Any? {
        // Each branch casts the same four fields differently, so the meaning of target and the
        // three args depends entirely on this value.
        when (this.branch) {
            2 -> {
                // Holds the name of the tab the detail page was opened from, stored as a plain
                // string rather than as an enum.
                val sourceTab = this.secondArg as MutableState<String>
                NovelViewModel.trackEvent(
                    this.target as NovelViewModel,
                    "\u8be6\u60c5\u9875\u8fd4\u56de",
                    "\u5c0f\u8bf4\u8be6\u60c5",
                    null,
                    this.firstArg as BookItem,
                    null,
                    null,
                    null,
                    116
                )
                // Falls back to Tabs when the stored name is not a valid tab
                val parsedTab = runCatching { NovelTab.valueOf(sourceTab.value) }
                val fallbackTab = NovelTab.Tabs
                // The enum constant's name is written back, not the raw string, so thirdArg only
                // ever receives a valid NovelTab name; an unknown value such as "X" makes valueOf
                // throw, and runCatching turns that into Tabs.
                val tabName = parsedTab.getOrDefault(fallbackTab).name
                (this.thirdArg as MutableState<String>).value = tabName
                return Unit
            }

            3 -> {
                val selected = this.target as Set<*>
                // An empty selection does nothing: no event is reported and no confirm dialog is
                // opened.
                if (!selected.isEmpty()) {
                    val historyTab = NovelTab2.History
                    val tab = this.firstArg as NovelTab2
                    // The history tab gets the delete-browsing-history event name; every other tab
                    // gets the remove-from-shelf one, and the same test picks the title and
                    // message below.
                    val eventName = if (tab == historyTab) "展示删除浏览历史确认框" else "展示移出书架确认框"
                    val tabKey = tab.key
                    val pairs = arrayOf<Pair<String, Any?>>(
                        Pair("tab", tabKey),
                        Pair("selectedCount", selected.size)
                    )
                    // The tab key and the selection size are reported with the event through the
                    // callback stored in secondArg.
                    val params = mapOf(*pairs)
                    (this.secondArg as Function2<String, Map<*, *>, Unit>).invoke(eventName, params)

                    val title = if (tab == historyTab) "删除浏览历史" else "移出书架"
                    val prefix: String
                    val suffix: String
                    if (tab == historyTab) {
                        prefix = "确定删除选中的"
                        suffix = "条浏览历史吗？"
                    } else {
                        prefix = "确定将选中的"
                        suffix = "本书移出书架吗？"
                    }
                    // The message puts the count between prefix and suffix, so 3 history items
                    // read as the delete prefix, then 3, then the history suffix. The selected set
                    // itself is carried along, and the last argument is true only for the history
                    // tab.
                    val action = BookshelfConfirmAction(
                        title,
                        prefix + selected.size + suffix,
                        selected,
                        tab == historyTab
                    )
                    (this.thirdArg as MutableState<Any?>).value = action
                }
                // Writing the action into thirdArg is what makes the confirm dialog appear; the
                // branch does no deletion itself.
                return Unit
            }

            // The book is confirmed first, then the flag in thirdArg is cleared, and only then
            // does the follow-up callback run, so that callback sees the closed state.
            4 -> {
                (this.target as NovelViewModel).onBookConfirmed(this.firstArg as BookItem)
                (this.thirdArg as MutableState<Boolean>).value = false
                (this.secondArg as Function0<Unit>).invoke()
                return Unit
            }

            5 -> {
                val input = this.secondArg as MutableState<String>
                // The current text is read before the call and passed as a separate value,
                // alongside the state holder itself.
                val value = input.value
                NovelScreensKt.applyInput(
                    this.target as Function1<NovelTab2, Unit>,
                    this.firstArg as Function1<Any?, Unit>,
                    input,
                    this.thirdArg as MutableState<Any?>,
                    value
                )
                return Unit
            }

            6 -> {
                (this.target as Function0<Unit>).invoke()
                // The target callback runs before the copy, and the uid string in secondArg
                // becomes the plain-text clip under the label uid.
                val data = ClipData.newPlainText("uid", this.secondArg as String)
                (this.firstArg as ClipboardManager).setPrimaryClip(data)
                // A duration of 0 is Toast.LENGTH_SHORT.
                android.widget.Toast.makeText(this.thirdArg as Context, "ID已复制", 0).show()
                return Unit
            }

            7 -> {
                // Back handling for the food feature: an open selection is closed first, and only
                // when nothing is selected does the screen change.
                val selection = this.firstArg as MutableState<FoodSelection?>
                val current = selection.value
                val searchState = this.secondArg as State<FoodSearchState>
                if (current != null) {
                    // While a search is loading or a save is in progress, the back action leaves
                    // the selection open and changes nothing.
                    if (!searchState.value.isLoading && !searchState.value.isSaving) {
                        selection.value = null
                    }
                } else {
                    val screen = this.thirdArg as MutableState<FoodScreen>
                    // Library and Search both return to Record; Record itself and any other screen
                    // not tested here stay as they are.
                    if (screen.value == FoodScreen.Library) {
                        screen.value = FoodScreen.Record
                    } else {
                        val currentScreen = screen.value
                        val search = FoodScreen.Search
                        if (currentScreen == search) {
                            screen.value = FoodScreen.Record
                        } else if (screen.value == FoodScreen.SearchResult) {
                            // On SearchResult, a response with at least one item resets the
                            // repository and goes to Record. An empty list, a null list or a null
                            // response goes back to Search, so 0 results return to the search box.
                            val response: FoodSearchResponse? = searchState.value.searchResponse
                            if (response != null) {
                                val list: List<FoodItemData>? = response.getList()
                                if (list != null && !list.isEmpty()) {
                                    (this.target as FoodRepository).reset()
                                    screen.value = FoodScreen.Record
                                } else {
                                    screen.value = search
                                }
                            } else {
                                screen.value = search
                            }
                        }
                    }
                }
                return Unit
            }

            8 -> {
                val dialogState = this.target as FuliDialogState
                val pendingUpload = FuliStatus.PendingUpload
                val status = dialogState.status
                // PendingUpload opens the content picker with the image MIME filter, and
                // ReadyToSubmit moves the dialog to UnderReview; any other status makes this
                // branch a no-op.
                if (status == pendingUpload) {
                    (this.firstArg as ManagedActivityResultLauncher<String, *>).launch("image/*")
                } else if (status == FuliStatus.ReadyToSubmit) {
                    // The copied state is handed to the callback in secondArg before the callback
                    // in thirdArg runs.
                    val updated = FuliDialogState.copyWith(
                        dialogState,
                        FuliStatus.UnderReview,
                        null,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        true,
                        65533
                    )
                    (this.secondArg as Function1<FuliDialogState, Unit>).invoke(updated)
                    (this.thirdArg as Function0<Unit>).invoke()
                }
                return Unit
            }

            9 -> {
                val coinState = this.thirdArg as State<CoinState>
                // While the coin state reports processing, the whole branch is skipped, including
                // the broadcast and the closing callback.
                if (!coinState.value.isProcessing) {
                    val viewModel = this.target as RedBagRainViewModel
                    val state = viewModel.uiState.value
                    if (!state.isProcessing) {
                        // Only the Result phase reports event 10038 with the collected and settled
                        // amounts, then confirms the result on the view model.
                        if (state.phase == CoinResult.Result) {
                            viewModel.reportEvent(
                                10038,
                                "source=result_confirm,collectedCoins=" + state.collectedCoins + ",settledCoinAmount=" + state.settledCoinAmount + ",settledFromServer=" + state.settledFromServer
                            )
                            viewModel.onResultConfirmed()
                        }
                    }
                    // The refresh broadcast is sent only when the coins were settled by the
                    // server, and runCatching drops any exception from sendBroadcast so the
                    // closing callback still runs.
                    if (coinState.value.settledFromServer) {
                        val context = this.firstArg as Context
                        runCatching {
                            val action = "com.solnoza.fhxsjsb".plus(".action.USER_REFRESH")
                            context.sendBroadcast(Intent(action))
                        }
                    }
                    (this.secondArg as Function0<Unit>).invoke()
                }
                return Unit
            }

            10 -> {
                val pendingState = this.secondArg as MutableState<Boolean>
                // The old value is captured before the reset, so the callback runs only if the
                // flag was true; for example true leads to false, screen Main, a refresh, then the
                // callback.
                val booleanValue = pendingState.value
                pendingState.value = false
                (this.thirdArg as MutableState<String>).value = "Main"
                (this.target as FuliViewModel).refresh()
                if (booleanValue) {
                    (this.firstArg as Function0<Unit>).invoke()
                }
                return Unit
            }

            11 -> {
                // A null task makes this branch do nothing.
                val task = this.target as FuliTaskItem?
                if (task != null) {
                    val builder = StringBuilder("source=sign_popup,taskKey=")
                    builder.append(task.getTaskKey())
                    builder.append(",flowType=")
                    builder.append(task.getFlowType())
                    builder.append(",actionStatus=")
                    builder.append(task.getActionStatus())
                    val extraState = this.thirdArg as MutableState<String>
                    // Extra detail is appended only when non-blank, so a blank value leaves the
                    // string ending at actionStatus and adds no trailing comma.
                    if (!extraState.value.isBlank()) {
                        builder.append(",")
                        builder.append(extraState.value)
                    }
                    val detail = builder.toString()
                    val viewModel = this.firstArg as FuliViewModel
                    viewModel.reportEvent(10016, detail)
                    val context = this.secondArg as Context
                    // The context is passed on only when it is an Activity; any other Context is
                    // passed as null.
                    FuliViewModel.handleTask(viewModel, task, if (context is Activity) context else null, 8)
                }
                return Unit
            }

            12 -> {
                val itemList = FuliCardKt.itemList
                val rateState = this.firstArg as State<Double>
                // The rate value is read twice, once for this report and once below for the
                // destination.
                val detail = "source=top_header,rate=" + rateState.value
                (this.target as FuliViewModel).reportEvent(10001, detail)
                (this.secondArg as MutableState<String>).value = "Main"
                // A rate of 1.0 or more leads to NonMemberWithdraw, so 1.0 goes there and 0.5 goes
                // to Withdraw.
                val destination =
                    if (rateState.value >= 1.0) "NonMemberWithdraw" else "Withdraw"
                (this.thirdArg as MutableState<String>).value = destination
                return Unit
            }

            13 -> {
                // Splash load: a usable activity is resolved first, then the ad client is created,
                // and the request is tracked before loading.
                val manager = this.target as GromoreAdManager
                val codeId = this.firstArg as String
                val callback = this.secondArg as SplashAdCallback?
                val passed = this.thirdArg as Activity?
                val usablePassed: Activity? =
                    if (passed == null || passed.isFinishing || passed.isDestroyed) null else passed
                // Without a usable activity, fall back to the last remembered splash activity
                val activity: Activity? = if (usablePassed == null) {
                    // The remembered activity is used only if the reference still returns one that
                    // is neither finishing nor destroyed.
                    val reference: Reference<Activity>? = manager.splashActivityRef
                    if (reference != null) {
                        val cached = reference.get()
                        if (cached == null || cached.isFinishing || cached.isDestroyed) null else cached
                    } else {
                        null
                    }
                } else {
                    usablePassed
                }
                // A missing activity is only logged; loading continues with the application
                // context.
                if (activity == null) {
                    UiHelper.logMessage("开屏广告加载未传入Activity，部分ADN可能失败: codeId=", codeId, "message")
                }
                // The tag passed to createAdNative records whether an activity or the application
                // context was used.
                val context = activity ?: manager.appContext
                val adNative: TTAdNative? = GromoreAdManager.createAdNative(
                    context,
                    if (activity != null) "splash_activity" else "splash_application"
                )
                // Creation failure reports code -1 to the callback if one was given; no code id or
                // request id is recorded in that case.
                if (adNative == null) {
                    callback?.onFail(-1, "SDK 未就绪")
                } else {
                    // The code id is stored per ad type before a new request id is made, and
                    // LOAD_START is tracked with that id before the load, so the listener can
                    // match later events to it.
                    manager.codeIds.put(AdType2.SPLASH, codeId)
                    val requestId = manager.newRequestId(AdType2.SPLASH)
                    GromoreAdManager.trackEvent(
                        manager,
                        AdType2.SPLASH,
                        AdEvent.LOAD_START,
                        requestId,
                        null,
                        null,
                        504
                    )
                    // The size pair gives width and height for the accepted image size.
                    val imageSize = manager.imageSize()
                    val builder =
                        AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(imageSize.first, imageSize.second)
                    adNative.loadSplashAd(builder.build(), SplashLoadListener(manager, requestId, codeId, callback), 3500)
                }
                return Unit
            }

            14 -> {
                val manager = this.target as GromoreAdManager
                val codeId = this.firstArg as String
                val callback = this.secondArg as FeedLoadCallback
                val passed = this.thirdArg as Activity?
                val usablePassed: Activity? =
                    if (passed == null || passed.isFinishing || passed.isDestroyed) null else passed
                // Fall back to the remembered draw activity, then to the tracked current activity
                val activity: Activity? = if (usablePassed == null) {
                    // Unlike splash and interstitial, the draw branch also falls back to the
                    // tracked current activity and logs nothing when no activity is found.
                    val reference: Reference<Activity>? = manager.drawActivityRef
                    val cached = reference?.get()
                    val usableCached: Activity? =
                        if (cached == null || cached.isFinishing || cached.isDestroyed) null else cached
                    usableCached ?: ActivityTracker.currentActivity()
                } else {
                    usablePassed
                }
                val context = activity ?: manager.appContext
                val adNative: TTAdNative? = GromoreAdManager.createAdNative(
                    context,
                    if (activity != null) "draw_activity" else "draw_application"
                )
                if (adNative == null) {
                    // The feed callback is non-nullable here, so failure is always reported.
                    callback.onFail(-1, "SDK 未就绪")
                } else {
                    manager.codeIds.put(AdType2.DRAW, codeId)
                    val requestId = manager.newRequestId(AdType2.DRAW)
                    GromoreAdManager.trackEvent(
                        manager,
                        AdType2.DRAW,
                        AdEvent.LOAD_START,
                        requestId,
                        null,
                        null,
                        504
                    )
                    val imageSize = manager.imageSize()
                    // A missing custom data entry becomes an empty string before user data is
                    // built, and user data is set on the slot only when the result is non-empty.
                    val customData = manager.customDataStore.lookup("draw", codeId)
                    val userData = manager.buildUserData(customData ?: "")
                    val builder = AdSlot.Builder().setCodeId(codeId).setAdCount(1).setIsAutoPlay(true)
                        .setImageAcceptedSize(imageSize.first, imageSize.second)
                        .setExpressViewAcceptedSize(343.0f, 260.0f)
                    if (userData.length > 0) {
                        builder.setUserData(userData)
                    }
                    val slot = builder.build()
                    // The same flag instance goes to both the launched DelayedAdLoader and the
                    // DrawFeedAdCallback, and the callback also receives the launched job.
                    val finished = AtomicBoolean(false)
                    val job = manager.scope.launch(
                        block = DelayedAdLoader(finished, manager, codeId, requestId, callback, null)
                    )
                    adNative.loadDrawFeedAd(slot, DrawFeedAdCallback(finished, codeId, requestId, job, manager, callback))
                }
                return Unit
            }

            else -> {
                // The fallback for every branch number not listed above: an interstitial
                // full-screen video load.
                val manager = this.target as GromoreAdManager
                val codeId = this.firstArg as String
                val callback = this.secondArg as AdLoadCallback?
                val passed = this.thirdArg as Activity?
                val usablePassed: Activity? =
                    if (passed == null || passed.isFinishing || passed.isDestroyed) null else passed
                // Without a usable activity, fall back to the last remembered interstitial activity
                val activity: Activity? = if (usablePassed == null) {
                    val reference: Reference<Activity>? = manager.interstitialActivityRef
                    if (reference != null) {
                        val cached = reference.get()
                        if (cached == null || cached.isFinishing || cached.isDestroyed) null else cached
                    } else {
                        null
                    }
                } else {
                    usablePassed
                }
                // As with splash, a missing activity is only logged before loading with the
                // application context.
                if (activity == null) {
                    UiHelper.logMessage("【插屏-10a】插屏加载未传入Activity，部分ADN可能失败: codeId=", codeId, "message")
                }
                val context = activity ?: manager.appContext
                val adNative: TTAdNative? = GromoreAdManager.createAdNative(
                    context,
                    if (activity != null) "interstitial_activity" else "interstitial_application"
                )
                if (adNative == null) {
                    callback?.onFail(-1, "SDK 未就绪")
                } else {
                    manager.codeIds.put(AdType2.INTERSTITIAL, codeId)
                    val requestId = manager.newRequestId(AdType2.INTERSTITIAL)
                    GromoreAdManager.trackEvent(
                        manager,
                        AdType2.INTERSTITIAL,
                        AdEvent.LOAD_START,
                        requestId,
                        null,
                        null,
                        504
                    )
                    // Custom data is looked up under the interstitial key for this code id.
                    val customData = manager.customDataStore.lookup("interstitial", codeId)
                    val userData = manager.buildUserData(customData ?: "")
                    val builder = AdSlot.Builder().setCodeId(codeId)
                    if (userData.length > 0) {
                        builder.setUserData(userData)
                    }
                    // Unlike the splash and draw branches, no accepted image size is set on this
                    // slot.
                    adNative.loadFullScreenVideoAd(
                        builder.build(),
                        InterstitialVideoLoadListener(manager, requestId, codeId, callback)
                    )
                }
                return Unit
            }
        }
    }
}
