/*
 * Chooses a drag detector by mode. Mode 0 maps vertical drags to a 0..1 progress value; any other
 * mode runs horizontal drag detection with shared reference holders. DragPositionHandler also
 * calls the companion mapping, so drag moves use this formula.
 */
package com.app.feature.novel

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.zq.zqbao.feature.agent.HorizontalDragEndAction
import com.zq.zqbao.feature.agent.HorizontalDragHandler

class CatalogDragHandler(
    private val thumbSize: Float,
    private val callback: Function<*>,
    private val mode: Int
) : PointerInputEventHandler {

    companion object {
        fun updateProgressFromDrag(scope: PointerInputScope, thumbSize: Float, onProgressChange: (Float) -> Unit, y: Float) {
            // The track length is the view height minus the thumb, clamped at 0 so a view shorter
            // than the thumb reports progress 0.
            var availableHeight = scope.size.height - thumbSize
            if (availableHeight < 0f) availableHeight = 0f
            // Subtracting half the thumb centres it under the finger. Height 500 and thumb 40 give
            // a track of 460; y 250 maps to (250 - 20) / 460 = 0.5, and y 10 clamps to 0.
            onProgressChange(if (availableHeight > 0f) ((y - thumbSize / 2f) / availableHeight).coerceIn(0f, 1f) else 0f)
        }
    }

    override suspend fun PointerInputScope.invoke() {
        when (mode) {
            0 -> {
                // Here callback must take one Float; the other branch casts it to a no-argument
                // function, so its type must match the mode.
                detectVerticalDragGestures(
                    onDragStart = PointerOffsetHandler(this, thumbSize, callback as (Float) -> Unit),
                    onDragEnd = {},
                    onDragCancel = {},
                    onVerticalDrag = DragPositionHandler(this, thumbSize, callback as (Float) -> Unit)
                )
            }
            else -> {
                val xRef = kotlin.jvm.internal.Ref.FloatRef()
                val yRef = kotlin.jvm.internal.Ref.BooleanRef()
                detectHorizontalDragGestures(
                    onDragStart = { xRef.element = 0f; yRef.element = false },
                    onDragEnd = HorizontalDragEndAction(xRef, yRef, 0),
                    onDragCancel = HorizontalDragEndAction(xRef, yRef, 1),
                    onHorizontalDrag = HorizontalDragHandler(xRef, yRef, thumbSize, callback as () -> Unit)
                )
            }
        }
    }
}
