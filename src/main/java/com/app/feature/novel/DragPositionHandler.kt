/*
 * Consumes each vertical drag event and passes its y position to
 * CatalogDragHandler.updateProgressFromDrag to set the progress; the drag delta itself is ignored.
 */
package com.app.feature.novel

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

class DragPositionHandler(
    private val scope: PointerInputScope,
    private val thumbSize: Float,
    private val onProgressChange: (Float) -> Unit
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        change.consume()
        val y = change.position.y
        CatalogDragHandler.updateProgressFromDrag(scope, thumbSize, onProgressChange, y)
    }
}
