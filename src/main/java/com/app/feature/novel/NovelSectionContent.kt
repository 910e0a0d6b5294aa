/*
 * Acts as one callback object for several UI slots and reads its three captures by casting them to
 * the types each kind expects. Kinds 0, 1 and 2, and any value other than 3, build a composable
 * body and run it with the Composer and flags passed in as p1 and p2. Kind 3 opens an image
 * preview instead. A capture of the wrong type for its kind fails with ClassCastException only
 * when that branch runs.
 */
package com.app.feature.novel

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zq.zqbao.data.remote.model.FoodRecordData
import com.zq.zqbao.feature.food.FoodRecordItem
import com.zq.zqbao.feature.food.FoodRecordStyle
import com.zq.zqbao.feature.food.formatKcal
import com.zq.zqbao.feature.food.mealTypeLabel

/**
 * 多个 lambda 共用的实现，按 kind 分派；
 * kind 为 3 时是普通回调（图片列表、下标），其余为可组合内容（p1 为 Composer，p2 为 changed 标记）。
 */
class NovelSectionContent(
    val kind: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?
) : Function2<Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?
    ) {
        when (kind) {
            // This branch is the bookshelf action button. The click handler is remembered with the
            // action and bookshelf state as keys, so it is rebuilt only when one of them changes.
            // The third capture, a nullable Boolean state, is passed along with the constant 1.
            0 -> {
                // The body is not called from a composable site. It is run by invoking it with the
                // Composer and changed flags received as p1 and p2.
                val content: @Composable () -> Unit = {
                    val action = firstCapture as Function2<*, *, *>
                    val bookshelfState = secondCapture as BookshelfPageState
                    val state = thirdCapture as MutableState<Boolean?>
                    val onClick = remember(action, bookshelfState) {
                        BookshelfTextButtonAction(bookshelfState, action, state, 1)
                    }
                    TextButton(onClick = onClick, content = ComposableSlots.bookshelfActionLabel)
                }
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
            }
            // This branch is the search history section. The first capture is the history list,
            // the second is the keyword click handler, and the third is the overlay flag given to
            // the header action.
            1 -> {
                val content: @Composable () -> Unit = {
                    val color = NovelColors.searchHistoryAccent
                    val showSearchOverlay = thirdCapture as MutableState<Boolean>
                    val searchHistory = firstCapture as List<String>
                    SearchSectionHeader(
                        "搜索历史",
                        color = color,
                        action = SearchHistoryHeaderAction(searchHistory, showSearchOverlay)
                    )
                    SearchKeywordList(
                        searchHistory,
                        color,
                        secondCapture as (String) -> Unit
                    )
                }
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
            }
            // This branch is the hot search section, laid out like kind 1 but with a different
            // accent. Its header action wraps the third capture as a plain callback.
            2 -> {
                val content: @Composable () -> Unit = {
                    val color = NovelColors.hotSearchAccent
                    val function = thirdCapture as () -> Unit
                    SearchSectionHeader(
                        "热门搜索",
                        color = color,
                        action = HotSearchHeaderAction(function)
                    )
                    SearchKeywordList(
                        firstCapture as List<String>,
                        color,
                        secondCapture as (String) -> Unit
                    )
                }
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
            }
            3 -> {
                val images = p1 as List<Any?>
                val page = p2 as Int
                // An empty list is ignored, which also keeps lastIndex from being -1. coerceIn(0,
                // -1) would throw.
                if (images.isNotEmpty()) {
                    val previewImages = firstCapture as SnapshotStateList<Any?>
                    // The preview list is replaced in place rather than reassigned, so anything
                    // reading this SnapshotStateList sees the new images.
                    previewImages.clear()
                    previewImages.addAll(images)
                    // This clamps the requested page: with 3 images, page 5 becomes 2 and page -1
                    // becomes 0.
                    val safePage = page.coerceIn(0, images.lastIndex)
                    (secondCapture as MutableIntState).intValue = safePage
                    val previewVisible = thirdCapture as MutableState<Boolean>
                    // Visibility is turned on last, after the images and page are already in
                    // place.
                    previewVisible.value = true
                }
            }
            else -> {
                // This branch is the food record row. A missing or blank name shows a fallback
                // label, and the time is the last 8 characters of consumedAt, so a value ending in
                // 12:05:09 gives 12:05:09. A missing or blank time uses fixed text instead. A
                // click passes this record to the third capture.
                val content: @Composable () -> Unit = {
                    val foodRecord = secondCapture as FoodRecordData
                    val foodName = foodRecord.foodName ?: ""
                    val displayName = if (foodName.isBlank()) "食物记录" else foodName
                    val title = mealTypeLabel(foodRecord.mealType)
                    val consumedTime = foodRecord.consumedAt?.let { it.takeLast(8) } ?: ""
                    val timeText = if (consumedTime.isBlank()) "08:30 AM" else consumedTime
                    val kcalText = "${formatKcal(foodRecord.totalKcal)} kcal"
                    val coverUrl = foodRecord.coverUrl ?: ""
                    val function = thirdCapture as (FoodRecordData) -> Unit
                    FoodRecordItem(
                        firstCapture as FoodRecordStyle,
                        displayName,
                        title,
                        timeText,
                        kcalText,
                        coverUrl,
                        { function(foodRecord) }
                    )
                }
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
            }
        }
    }
}
