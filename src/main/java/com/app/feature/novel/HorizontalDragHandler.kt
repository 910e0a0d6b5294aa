/*
 * Turns horizontal drag deltas into a clamped offset. While none of the three flags is set, each
 * delta is consumed, added to a running total in a shared FloatRef that outlives single calls, and
 * the total is clamped to plus or minus the container width before it is written to the offset
 * state.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

/**
 * 横向拖动时累加位移，并把结果限制在容器宽度范围内写入偏移；
 * 任一状态为真时不处理拖动。
 */
internal class HorizontalDragHandler(
    private val dragTotal: kotlin.jvm.internal.Ref.FloatRef,
    private val pointerScope: PointerInputScope,
    private val enabledState: MutableState<Boolean>,
    private val lockedState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val sizeState: MutableState<IntSize>,
    private val offsetState: MutableState<Float?>
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        if (!enabledState.value && !lockedState.value && !loadingState.value) {
            change.consume()
            dragTotal.element += dragAmount
            // The stored size wins while its width is positive; a zero or negative width falls
            // back to the pointer scope's own width.
            val containerWidth = sizeState.value.width.takeIf { it > 0 } ?: pointerScope.size.width
            // Example: width 300 and total -420 writes -300, but the total stays -420, so a drag
            // back must first cover the 120 overshoot before the offset moves.
            offsetState.value = dragTotal.element.coerceIn(-containerWidth.toFloat(), containerWidth.toFloat())
        }
    }
}
