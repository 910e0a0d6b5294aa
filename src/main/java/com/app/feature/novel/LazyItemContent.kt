/*
 * Renders one chip of a horizontal ranking filter for a lazy list, indexed into items. Kind 0
 * shows audience chips built from pairs, and any other kind shows category chips. Selection is
 * decided by comparing selectedValue with the item, and a tap hands the matching value to
 * onSelect.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class LazyItemContent(
    val items: List<Any?>,
    val selectedValue: Any?,
    val fontSizeScale: Long,
    val onSelect: Function1<Any, Unit>,
    val kind: Int
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        if (kind == 0) {
            // Each item must be a Pair of NovelAudience and label, and selectedValue must be a
            // NovelAudience or null; otherwise the casts throw.
            val item = items[index] as Pair<*, *>
            val audience = item.first as NovelAudience
            val label = item.second as String
            NovelScreenComponents.rankingFilterChip(
                label = label,
                selected = (selectedValue as NovelAudience?) == audience,
                fontSizeScaleSp = fontSizeScale,
                fontSize = 14.sp,
                horizontalPadding = 14.dp,
                onClick = { onSelect.invoke(audience) }
            )
        } else {
            val item = items[index] as NovelCategoryItem
            // A null categoryId becomes 0L, so such an item reads as selected when selectedValue
            // is "0" and reports "0" to onSelect.
            val id = item.id ?: 0L
            val idStr = id.toString()
            // Category selection is compared as text, so selectedValue must be a String or null.
            val selected = (selectedValue as String?) == idStr
            NovelScreenComponents.RankingCategoryChip(
                fontSizeScale = fontSizeScale,
                categoryName = item.name,
                onClick = { onSelect.invoke(idStr) },
                selected = selected
            )
        }
    }
}
