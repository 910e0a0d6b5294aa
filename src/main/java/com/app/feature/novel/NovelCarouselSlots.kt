/*
 * Draws one carousel slot's category items in two container scopes. In a flow row they appear as
 * up to twelve tags, and in a lazy list as a single rank card. Both routes send clicks to
 * onSlotClick, and slotType decides which one draws anything.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class NovelCarouselSlots(
    private val slotType: Int,
    private val slotItems: List<NovelCategoryItem>,
    private val onSlotClick: (NovelCategoryItem) -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) = scope.LazyItemSlots()

    @Composable
    fun FlowRowScope.FlowRowSlots() {
        if (slotType == 0) {
            // 最多展示 12 个分类标签。
            slotItems.take(12).forEach { item ->
                val onClick = remember(onSlotClick, item) { { onSlotClick(item) } }
                categoryTag(item = item, onClick = onClick)
            }
        }
    }

    @Composable
    fun LazyItemScope.LazyItemSlots() {
        // slotType 1 chooses the search rank card, and every other value, 0 included, falls
        // through to rankCard. FlowRowSlots draws nothing unless slotType is 0.
        if (slotType == 1) {
            searchBookRankCard(
                items = slotItems,
                accent = 54,
                bgColor = TextSecondary,
                onClick = onSlotClick
            )
        } else {
            rankCard(
                items = slotItems,
                onClick = onSlotClick
            )
        }
    }
}

/** SwitchLambda's name for [NovelCarouselSlots]. */
typealias BookRowContent = NovelCarouselSlots
