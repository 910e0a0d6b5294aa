/*
 * Draws the novel category picker sheet: a title row with an all-categories button, then either an
 * empty-state message or a three-column grid of category chips. Every tap reports through
 * onCategorySheetOpen, with null for the all button and the tapped item for a chip, so the caller
 * decides what to apply and when to close the sheet. The chip matching currentCategory is
 * highlighted. The function keeps no state of its own, so the highlight changes only when the
 * caller passes a new currentCategory.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun NovelCategorySheetContent(
    categories: List<NovelCategoryItem>,
    currentCategory: NovelCategoryItem?,
    onCategorySheetOpen: (NovelCategoryItem?) -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxWidth()                    // 先撑满宽度
        .navigationBarsPadding()           // 再避让底部系统导航栏
        .padding(horizontal = 20.dp)       // 横向内边距
        .padding(bottom = 22.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // The weighted spacer takes all free width, which pushes the all button to the right edge,
    // opposite the title.
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "小说分类",
            color = NovelColors.TextPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.weight(1f))
        // Null stands for no category filter, so callers must accept null here as well as a real
        // item.
        TextButton(onClick = { onCategorySheetOpen(null) }) {
            Text("全部", color = NovelColors.Accent)
        }
    }
    Spacer(modifier = Modifier.height(8.dp))
    // With an empty list the grid is skipped entirely, so the sheet shrinks to the title row and
    // this message.
    if (categories.isEmpty()) {
        Text(
            text = "分类接口暂无数据",
            color = NovelColors.TextSecondary,
            fontSize = 14.sp,
            modifier = Modifier.padding(vertical = 28.dp)
        )
    } else {
        // The grid has a fixed 310dp height, so extra rows scroll inside it; seven categories, for
        // example, fill rows of three, three and one.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxWidth()
                .height(310.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            items(categories.size) { index ->
                val item = categories[index]
                // Items are compared with ==, and categories holds only non-null items, so a null
                // currentCategory leaves every chip unselected.
                val selected = item == currentCategory
                val shape = RoundedCornerShape(14.dp)
                val labelColor = if (selected) NovelColors.TextPrimary else NovelColors.TextSecondary
                // Clip comes before background and border so both follow the rounded shape, and
                // clickable comes before padding so the padded area is also tappable.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape)
                        .background(
                            if (selected) NovelColors.Accent.copy(0.18f)
                            else Color.White.copy(0.06f)
                        )
                        .border(
                            1.dp,
                            if (selected) NovelColors.Accent
                            else Color.White.copy(0.10f),
                            shape
                        )
                        .clickable { onCategorySheetOpen(item) }
                        .padding(horizontal = 12.dp, vertical = 14.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = item.name,
                        fontSize = 13.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        color = labelColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
