/*
 * Calls onSwipe once per horizontal drag whose summed movement ends positive, and a cancelled drag
 * never fires it.
 */
package com.app.feature.novel

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class NovelSwipeGestureHandler(
    private val onSwipe: () -> Unit
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Horizontal distance dragged during the current gesture.
        var dragTotal = 0f
        // dragTotal lives across gestures, so onDragStart resets it. For example, moves of +30
        // then -50 total -20 and do not trigger onSwipe.
        detectHorizontalDragGestures(
            onDragStart = { dragTotal = 0f },
            onDragEnd = {
                if (dragTotal > 0f) {
                    onSwipe()
                }
            },
            onDragCancel = { dragTotal = 0f },
            onHorizontalDrag = { _, dragAmount ->
                dragTotal += dragAmount
            }
        )
    }
}
