/*
 * Handles the end of a drag. When no press, animation or settle is active, it compares the
 * accumulated drag offset with a threshold based on width. A negative offset past that threshold
 * calls page advance, and a positive one calls page back; either call is passed the layout and
 * scroll state this object captured. Both the offset ref and the reset state are then zeroed in
 * every case.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

/**
 * 拖拽结束回调：未处于按下、动画或回弹状态时，位移超过阈值则按方向前进或后退，随后清零位移。
 */
class DragSettleAction(
    val scope: PointerInputScope,
    val offsetRef: Ref.FloatRef,
    val pressed: MutableState<Boolean>,
    val animating: MutableState<Boolean>,
    val settling: MutableState<Boolean>,
    val sizeState: MutableState<IntSize>,
    val enabled: Boolean,
    val vertical: Boolean,
    val horizontal: Boolean,
    val snap: Boolean,
    val keys: Set<*>,
    val itemCount: Int,
    val visibleCount: Int,
    val entries: List<*>,
    val layoutInfo: LayoutInfo,
    val scroller: BookItem,
    val scrollIndex: MutableIntState,
    val scrollOffset: MutableState<*>,
    val targetState: MutableState<*>,
    val anchorIndex: MutableIntState,
    val velocityState: MutableState<*>,
    val lastIndex: MutableIntState,
    val firstIndex: MutableIntState,
    val flingEnabled: Boolean,
    val onSettle: () -> Unit,
    val wrap: Boolean,
    val anchor: MutableIntState,
    val resetValue: MutableState<Float>,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNUSED_VARIABLE")
        val i = NovelScreenComponents.LocalNovelStyle
        // Any active press, animation or settle skips the page decision entirely, but the reset at
        // the end still runs.
        if (!pressed.value && !animating.value && !settling.value) {
            // A remembered width of zero or less falls back to the pointer scope's own width.
            val s = sizeState.value.width.takeIf { w -> w > 0 } ?: scope.size.width
            // 阈值取宽度的 18%，限制在 72–160 之间
            val thr = (s * 0.18f).coerceIn(72f, 160f)
            val o = offsetRef.element
            // An offset at or inside the threshold in either direction, such as -100 against a
            // threshold of 108, changes no page.
            when {
                // Advance receives more of the captured state than back does, including keys,
                // entries, snap, the fling flag, onSettle, settling and wrap.
                o < -thr -> NovelScreenComponents.handlePageAdvance(
                    enabled, vertical, horizontal, snap, keys, itemCount,
                    visibleCount, entries, layoutInfo, scroller, scrollIndex,
                    pressed, scrollOffset, targetState, anchorIndex,
                    velocityState, lastIndex, firstIndex, flingEnabled, onSettle,
                    settling, wrap, anchor,
                )
                o > thr -> {
                    NovelScreenComponents.handlePageBack(
                        enabled, vertical, horizontal, itemCount, visibleCount,
                        layoutInfo, scroller, scrollIndex, pressed, scrollOffset,
                        targetState, anchorIndex, velocityState, lastIndex,
                        firstIndex,
                    )
                }
            }
        }
        // Clearing only after the decision lets the check read the drag's final offset, and the
        // next drag starts from zero.
        offsetRef.element = 0f
        resetValue.value = 0f
    }
}
