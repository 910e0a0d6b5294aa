/*
 * Works as a function object that writes a measured height, a clamped text line count or a plain
 * integer into a shared MutableIntState. The kind value picks the cast and the rule; a value of
 * the wrong type throws ClassCastException.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

class CatalogWidthCallback(
    val state: MutableIntState,
    val kind: Int // 0=height, 1=positive height if changed, 2=line count clamped to 1..2, else=non-negative value
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> state.intValue = (value as IntSize).height
            // Ignores zero and unchanged heights, so for example 0 leaves a stored 120 as it is.
            1 -> { val h = (value as IntSize).height; if (h > 0 && h != state.intValue) state.intValue = h }
            2 -> state.intValue = (value as TextLayoutResult).lineCount.coerceIn(1, 2)
            else -> state.intValue = (value as Int).coerceAtLeast(0)
        }
    }
}
