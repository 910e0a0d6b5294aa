/*
 * Acts as one of two lambdas chosen by kind, reading holder and target as different types in each.
 * With kind 0 it tracks whether the FrameLayout held in holder is attached to a window and copies
 * that into the Boolean state in target. Any other kind fills a LazyRow with one item per audience
 * tab.
 */
package com.app.feature.novel

import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.common.SelectorLambda
import app.state.KeyedIndexLambda
import app.state.ListIndexLambda

/**
 * kind=0: DisposableEffect，跟踪容器的 attach 状态
 * 其他: LazyRow 中的频道标签列表
 */
internal class DisposableEffectAndRowLambda(
    private val holder: Any,
    private val token: Long,
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val container = (holder as MutableState<FrameLayout?>).value
                // When no container has been recorded yet, no listener is registered and a
                // RewardAdDisposable(2) is returned.
                if (container == null) {
                    RewardAdDisposable(2)
                } else {
                    val state = target as MutableState<Boolean>
                    val listener = BannerAttachStateListener(
                        state,
                        token,
                    )
                    container.addOnAttachStateChangeListener(listener)
                    // Seeds the state at once, since the listener only fires on later attach or
                    // detach transitions.
                    state.value = container.isAttachedToWindow
                    // The container and this same listener instance are handed to the returned
                    // DisposableCleanup.
                    DisposableCleanup(0, container, listener)
                }
            }
            else -> {
                val scope = p1 as LazyListScope
                // This list fixes the on-screen tab order, and count, keys and content types all
                // derive from it.
                val tabs = listOf(
                    Pair(NovelAudience.Recommend, "综合"),
                    Pair(NovelAudience.Male, "男生"),
                    Pair(NovelAudience.Female, "女生"),
                )
                val selector = SelectorLambda(15)
                // Here holder must be the selected NovelAudience and target the tab callback;
                // every item's LazyItemContent receives both, plus token.
                scope.items(
                    count = tabs.size,
                    key = KeyedIndexLambda(7, selector, tabs) as (Int) -> Any,
                    contentType = ListIndexLambda(tabs, 5),
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        LazyItemContent(
                            tabs,
                            holder as NovelAudience,
                            token,
                            target as (Any?) -> Any?,
                            0,
                        ),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
                Unit
            }
        }
    }
}
