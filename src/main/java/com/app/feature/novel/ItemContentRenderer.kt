/*
 * Draws the item at a given index in a list as a Composable function object taking an item scope
 * and an index, with the layout picked by an integer case fixed at construction. Both constructors
 * fill the same four fields: one serves the editable feedback-image grid with a SnapshotStateList
 * and two index callbacks, and the other takes the list, secondary, primary and case directly.
 * primary and secondary are untyped and cast inside each branch, so their meaning depends on the
 * case: usually primary is the click handler and secondary the current selection or state. Click
 * callbacks are wrapped in remember, keyed on the handler and item or index, so recomposition
 * reuses them until those change.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zq.zqbao.data.remote.model.FeedbackThreadMessage
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem
import com.zq.zqbao.feature.feedback.FeedbackScreens
import com.zq.zqbao.feature.feedback.ImageListCallback
import com.zq.zqbao.feature.fuli.FuliDialogState2
import com.zq.zqbao.feature.fuli.FuliDialogs
import image.NetworkImage
import lambdas.ItemLambda

// Lazy list item content shared by several screens; `$case` selects which item layout is drawn.
class ItemContentRenderer : @Composable (Any, Int) -> Unit {
    /**
     * Values used: 0 catalog rows, 1 category chips, 2 ranking-kind chips, 3 removable feedback
     * images, 4 feedback message images; any other value draws FuliMoreConfigItem rows.
     */
    val `$case`: Int
    /**
     * Each branch casts items[index] with as, so an element of the wrong type throws
     * ClassCastException, and an index outside the list throws too.
     */
    val items: List<*>
    val primary: Any?
    val secondary: Any?

    constructor(
        items: SnapshotStateList<String>,
        onImageClick: (Int) -> Unit,
        onImageRemove: (Int) -> Unit,
    ) {
        // Case 3 is fixed here, and primary and secondary hold the click and remove callbacks that
        // the case 3 branch casts back to (Int) -> Unit.
        `$case` = 3
        this.items = items
        primary = onImageClick
        secondary = onImageRemove
    }

    /**
     * The parameter order is items, secondary, primary, case, unlike the field order, so callers
     * must pass the handler third.
     */
    constructor(items: List<*>, secondary: Any?, primary: Any?, case: Int) {
        `$case` = case
        this.items = items
        this.secondary = secondary
        this.primary = primary
    }

    @Composable
    override operator fun invoke(itemScope: Any, index: Int) {
        when (`$case`) {
            0 -> {
                // Entries must be CatalogGroup or CatalogChapter; any other CatalogEntry reaches
                // the final else and throws NoWhenBranchMatchedException.
                val item = items[index] as CatalogEntry
                if (item is CatalogGroup) {
                    // Here secondary is the selected group key held as MutableState<String>; a
                    // group whose key is "A" is drawn selected only while that state holds "A".
                    val selectedTab = secondary as MutableState<String>
                    val selected = selectedTab.value == item.key
                    val clickItem = remember(selectedTab, item) { ItemLambda(1, item, selectedTab) }
                    NovelScreenComponents.CatalogGroupRow(
                        item = item,
                        selected = selected,
                        onClick = clickItem,
                    )
                } else if (item is CatalogChapter) {
                    val onChapterClick = primary as Function1<*, *>
                    val clickItem = remember(onChapterClick, item) { ItemLambda(2, onChapterClick, item) }
                    NovelScreenComponents.detailCatalogPreview(
                        chapter = item.chapter,
                        lockedReadMode = item.lockedReadMode,
                        onClick = clickItem,
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                val item = items[index] as NovelCategoryItem
                // When secondary is null, the right-hand side is null, so a chip with a non-null
                // name is not selected.
                val selected = item.name == (secondary as NovelCategoryItem?)?.name
                val onCategoryClick = primary as Function1<*, *>
                val clickItem = remember(onCategoryClick, item) { ItemLambda(4, onCategoryClick, item) }
                NovelScreenComponents.CategoryChip(
                    label = item.name,
                    selected = selected,
                    onClick = clickItem,
                )
            }

            2 -> {
                val item = items[index] as NovelRankingTypeItem
                val onKindClick = primary as Function1<*, *>
                // The tint comes from item.kind for every chip, and selected only decides whether
                // it shows.
                NovelScreenComponents.ToneChip(
                    label = item.label,
                    selected = (secondary as NovelRankingKind?) == item.kind,
                    selectedTint = NovelScreenComponents.toneColor(item.kind),
                    fontSize = 13.sp,
                    horizontalPadding = 12.dp,
                    onClick = remember(onKindClick, item) {
                        ItemLambda(6, onKindClick, item)
                    },
                )
            }

            3 -> {
                // This cast needs a SnapshotStateList, which the first constructor always
                // supplies; a plain list passed with case 3 throws.
                val item = (items as SnapshotStateList<*>)[index] as String
                val interactionSource = remember { MutableInteractionSource() }
                val onImageClick = primary as (Int) -> Unit
                // The callback captures the index, so it is rebuilt when this slot shows another
                // position; the null indication means clicks draw no ripple.
                val clickItem = remember(onImageClick, index) { IndexCallback(index, 1, onImageClick) }
                val modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFFF3F5F9))
                    .border(1.dp, Color(0xFFE3E6EC), RoundedCornerShape(4.dp))
                    .clickable(interactionSource, null, onClick = clickItem)
                // The image fills the 64dp tile, and the remove button is composed after it, so it
                // sits on top in the top-end corner.
                Box(modifier, contentAlignment = Alignment.TopStart) {
                    NetworkImage(item, "反馈图片", Modifier.matchParentSize(), ContentScale.Crop)
                    val onImageRemove = secondary as (Int) -> Unit
                    val removeItem = remember(onImageRemove, index) {
                        IndexCallback(index, 2, onImageRemove)
                    }
                    FeedbackScreens.RemoveImageButton(
                        Modifier.align(Alignment.TopEnd).padding(top = 2.dp, end = 2.dp),
                        removeItem,
                    )
                }
            }

            4 -> {
                val item = items[index] as String
                val interactionSource = remember { MutableInteractionSource() }
                // In case 4 the roles swap: secondary is the two-argument click handler and
                // primary the message whose image list this is.
                val onImageClick = secondary as Function2<*, *, *>
                val message = primary as FeedbackThreadMessage
                val clickItem = remember(onImageClick, message, index) {
                    ImageListCallback(onImageClick, message, index)
                }
                NetworkImage(
                    item,
                    "反馈图片",
                    Modifier
                        .size(72.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(Color(0xFFF1F3F6))
                        .clickable(interactionSource, null, onClick = { clickItem() }),
                    ContentScale.Crop,
                )
            }

            else -> {
                val item = items[index] as FuliMoreConfigItem
                val selected = secondary as FuliDialogState2
                val selectedId = selected.selectedId
                // A null selectedId opens no row; otherwise only the row whose id equals it is
                // open, e.g. selectedId 5 opens just the item with id 5.
                val isSelected = selectedId != null && selectedId == item.id
                val onItemClick = primary as Function1<*, *>
                val clickItem = remember(onItemClick, item) { ItemLambda(9, onItemClick, item) }
                FuliDialogs.MoreConfigItemRow(
                    item = item,
                    isOpen = isSelected,
                    sharkBuff = selected.sharkBuff,
                    onClick = clickItem,
                )
            }
        }
    }
}

/** SwitchLambda's name for [ItemContentRenderer]. */
typealias IndexedItemContent = ItemContentRenderer
