/*
 * Renders single rows for two lazy lists: one entry of the user's feedback list and one food log
 * record. Each composable takes its element from the passed list by index, so the caller must
 * supply an index in range. The feedback row shows category and status, an optional update time, a
 * supplement bonus card and, when allowed, an append button. Images from the card are not handled
 * in the row; they go into list and state objects owned by the caller. The food row reads its
 * expansion from the UI state and passes toggles and record actions back through callbacks.
 */
package com.zq.zqbao.feature.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zq.zqbao.data.remote.model.FoodRecordData
import com.zq.zqbao.data.remote.model.MyFeedbackItem
import com.zq.zqbao.feature.food.FoodLogUiState
import com.zq.zqbao.feature.food.FoodRecordCard
import com.zq.zqbao.feature.food.FoodRecordDetails
import com.zq.zqbao.feature.food.FoodScale
import app.style.AppFonts

/**
 * 我的反馈列表中的单项：分类、状态、更新时间、补充内容及追加按钮
 */
@Composable
fun LazyItemScope.FeedbackItemsContent(items: List<MyFeedbackItem>, index: Int, onAction:(MyFeedbackItem)->Unit, stateOrUi: MutableIntState, stateOrFood: MutableState<Boolean>, listOrCallback: SnapshotStateList<String>) {

    // Throws if index is outside items, so the list and index must come from the same lazy list
    // pass.
    val item = items[index]

    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null or blank category name falls back to a fixed default label.
            Text(
                text = if (item.categoryName.isNullOrBlank()) "意见反馈" else item.categoryName,
                color = FeedbackTypeIconPurpleText,
                fontSize = 15.sp,
                fontWeight = FontWeight.W600,
            )
            // orEmpty followed by ifBlank shows the default text for null, empty and
            // whitespace-only values alike.
            val statusText = item.statusText.orEmpty().ifBlank { "未处理" }
            // Only status 0 gets the unhandled colour; any other value, including unknown ones,
            // gets the grey.
            val statusColor = if (item.status == 0) {
                FeedbackMyFeedbackUnhandledText
            } else {
                Color(0xFF8490A9)
            }
            Text(
                text = statusText,
                color = statusColor,
                fontSize = 13.sp,
                fontFamily = AppFonts.regular,
            )
        }
        // The whole time line is skipped when the value is null or blank, so its 4dp top padding
        // is not left behind.
        if (!item.updatedAt.isNullOrBlank()) {
            Text(
                text = item.updatedAt,
                modifier = Modifier.padding(top = 4.dp),
                color = FeedbackMyFeedbackTimeText,
                fontSize = 12.sp,
                fontFamily = AppFonts.regular,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))

        // The claim lambda is remembered against the two state objects, so the card keeps the same
        // lambda instance across recompositions.
        FeedbackSupplementBonusCard(
            item = item,
            onClaim = remember(stateOrUi, stateOrFood) {
                { images: List<String>, imageIndex: Int ->
                    listOrCallback.clear()
                    listOrCallback.addAll(images)
                    stateOrUi.intValue = imageIndex
                    stateOrFood.value = true
                }
            },
        )
        // The append button appears only when the item allows supplements.
        if (item.canSupplement) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                // The lambda is remembered against onAction and the item, so a new one is built
                // only when either of them changes.
                FeedbackAppendButton(
                    remember(onAction, item) {
                        {
                            onAction(item)
                        }
                    },
                )
            }
        }
    }
}

/**
 * 饮食记录列表中的单项，后接 12 的间距
 */
@Composable
fun LazyItemScope.FoodRecordItemsContent(
    records: List<FoodRecordData>,
    index: Int,
    scale: FoodScale,
    uiState: FoodLogUiState,
    onToggle: (Long) -> Unit,
    onRecordAction: (FoodRecordData) -> Unit,
) {
    val data = records[index]
    val id = data.id
    // A record counts as expanded only while its id is in expandedIds, so expansion state lives in
    // the UI state and not in the row.
    val expanded = uiState.expandedIds.contains(data.id)
    val onClick = remember(onToggle, data) { { onToggle(data.id) } }
    FoodRecordCard(scale, id, expanded, onClick) {
        FoodRecordDetails(scale, data, onRecordAction)
    }
    // The 12 gap goes through the same scale as the card, so spacing follows the scale.
    Spacer(modifier = Modifier.height(scale.scaled(12.0f)))
}
