/*
 * Runs one of several one-argument callbacks chosen by `kind` over four captured values, and each
 * branch casts them to the types it needs. Some branches fill a `LazyListScope`: a paged list with
 * a footer, a recipe header and body, or draft cards with an optional trailing item. Others
 * register a lifecycle observer and return a cleanup object, or react to user input by writing
 * Compose states and launching coroutines for scrolling, saving a bitmap or scanning a QR code. If
 * a captured value does not match what its `kind` expects, the callback throws ClassCastException.
 */
package app.pagelist

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import com.solnoza.fhxsjsb.feature.main.LifecycleObserverCleanup
import com.app.feature.novel.ChapterState
import com.app.feature.novel.DisposableCleanup
import com.app.feature.novel.LocalNovelStyle
import com.app.feature.novel.NovelAudience
import com.app.feature.novel.NovelViewModel
import com.app.feature.novel.ReaderExitEffect
import com.app.feature.novel.ScrollListToTopJob
import com.zq.zqbao.data.remote.model.CaipuDetailResponse
import com.zq.zqbao.data.remote.model.CaipuRecipeDetailMain
import com.zq.zqbao.feature.agent.SaveBitmapJob
import com.zq.zqbao.feature.caipu.CaipuRecipeDetailContent
import com.zq.zqbao.feature.caipu.CaipuRecipeHeader
import com.zq.zqbao.feature.caipu.CaipuViewModel
import com.zq.zqbao.feature.fuli.FilterConfig
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.fuli.updateIntState
import com.zq.zqbao.feature.game.GameRewardViewModel
import com.zq.zqbao.feature.wechatgroup.QrCodeScanJob
import app.ads2.SelfRenderFeedAdData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.ToastUtils as Toaster

class PageListHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val state = first as PageListState<Any>
                val items = state.items
                // When `second` is null the items use default positional keys; otherwise `second`
                // maps each item to its key, and the index is ignored.
                val itemKey = second?.let { PageListCallback(it, 0) }
                val itemContent = third as @Composable (Any) -> Unit
                scope.itemsIndexed(
                    items,
                    key = itemKey as ((Int, Any) -> Any)?,
                ) { _, item ->
                    itemContent(item)
                }
                val footerText = fourth as String?
                scope.item(key = "list_footer") {
                    PageListFooter(state, footerText)
                }
            }
            1 -> {
                val owner = first as LifecycleOwner
                val state2 = fourth as State<*>
                val state = third as State<*>
                val state1 = second as State<*>
                // The observer is built from the three states and added to the owner's lifecycle,
                // and the returned object takes the owner, the observer and `state2`.
                val observer = androidx.core.view.f(3, state1, state, state2)
                owner.lifecycle.addObserver(observer)
                LifecycleObserverCleanup(owner, observer, state2, 0)
            }
            2 -> {
                val viewModel = first as NovelViewModel
                val state = third as State<*>
                val state1 = fourth as State<*>
                val state2 = second as State<*>
                // The arguments are passed in the order second, third, fourth, not in field order.
                ReaderExitEffect(viewModel, state2, state, state1)
            }
            3 -> {
                val tab = p1 as NovelAudience
                val novelStyle = LocalNovelStyle
                val state = second as MutableState<String>
                // Choosing the tab that is already current does nothing. Switching tabs scrolls
                // the list to the top, stores the new tab name and resets `fourth` to "0".
                if (state.value != tab.name) {
                    val state1 = third as LazyListState
                    val scrollJob = ScrollListToTopJob(state1, null)
                    (first as CoroutineScope).launch(block = scrollJob as suspend CoroutineScope.() -> Unit)
                    state.value = tab.name
                    (fourth as MutableState<String>).value = "0"
                }
                Unit
            }
            4 -> {
                val data = p1 as SelfRenderFeedAdData
                val id = (first as ChapterState).id
                val novelStyle = LocalNovelStyle
                (third as MutableState<Any?>).value = id
                (fourth as MutableState<Any?>).value = data
                (second as (Any?) -> Any?).invoke(data)
                Unit
            }
            5 -> {
                val booleanValue = p1 as Boolean
                (second as MutableState<Any?>).value = null
                val context = first as Context
                val state = third as MutableState<Bitmap?>
                if (booleanValue) {
                    val value = state.value
                    if (value != null) {
                        val saveJob = SaveBitmapJob(context, value, null)
                        (fourth as CoroutineScope).launch(block = saveJob as suspend CoroutineScope.() -> Unit)
                    }
                } else {
                    // When the permission is denied, a fixed message is shown as a toast and
                    // nothing is saved.
                    Toaster.show(context, 0, "\u9700\u8981\u76f8\u518c\u6743\u9650\u624d\u80fd\u4fdd\u5b58\u56fe\u7247")
                }
                // The pending bitmap is cleared on both the granted and the denied path.
                state.value = null
                Unit
            }
            6 -> {
                val scope = p1 as LazyListScope
                val main = first as CaipuRecipeDetailMain
                // The header item is added before the detail content item, which fixes their order
                // in the list.
                scope.item(contentType = null) { CaipuRecipeHeader(main) }
                val viewModel = second as CaipuViewModel
                val state = fourth as State<*>
                val response = third as CaipuDetailResponse
                scope.item(contentType = null) { CaipuRecipeDetailContent(main, viewModel, response, state) }
            }
            7 -> {
                val scope = p1 as LazyListScope
                // The key function from `P4.c_2(29)` is cast to `(Any?) -> Any` and used to key
                // each card in `list`.
                val itemKey = P4.c_2(29)
                val list = first as SnapshotStateList<Any?>
                val function = second as (Any?) -> Any?
                val function1 = third as (Any?) -> Any?
                scope.items(list, key = itemKey as (Any?) -> Any) { mainCardModel ->
                    DraftCardMini(mainCardModel, function, function1)
                }
                // The trailing item appears only while there are fewer than 6 cards, so 5 cards
                // show it and 6 hide it.
                if (list.size < 6) {
                    val onDeleteRequest = fourth as () -> Unit
                    scope.item {
                        DraftCardTrailingItem(onDeleteRequest)
                    }
                }
            }
            8 -> {
                val doubleValue = p1 as Double
                // The filter is reset to a fresh `FilterConfig`, the flag in `third` is set, and
                // `fourth` is passed to `updateIntState` with -1, all before the reward is claimed
                // with the amount and the completion event is reported.
                val config = FilterConfig()
                (second as MutableState<FilterConfig>).value = config
                (third as MutableState<Boolean>).value = true
                updateIntState((fourth as MutableState<*>), -1)
                val viewModel = first as FuliViewModel
                viewModel.claimReward(doubleValue)
                viewModel.reportEvent("surprise_popup_complete_claim", true)
                Unit
            }
            9 -> {
                val viewModel = second as GameRewardViewModel
                val state = third as MutableState<Any?>
                val state1 = fourth as MutableState<Any?>
                // This follows the kind 1 pattern but returns `DisposableCleanup(9, owner,
                // observer)`.
                val observer = androidx.core.view.f(5, viewModel, state, state1)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                DisposableCleanup(9, owner, observer)
            }
            else -> {
                // Every kind not matched above, including unexpected values, is handled as a QR
                // scan of the string in `p1`, launched in the scope held in `first`.
                val s = p1 as String
                val launcher = third as ManagedActivityResultLauncher<*, *>
                val state = fourth as MutableState<Any?>
                val context = second as Context
                val qrJob = QrCodeScanJob(context, s, launcher, state, null)
                (first as CoroutineScope).launch(block = qrJob as suspend CoroutineScope.() -> Unit)
                Unit
            }
        }
    }
}
