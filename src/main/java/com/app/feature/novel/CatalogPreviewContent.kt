/*
 * Renders a chapter catalog panel: a header row with the title, chapter count, the status from
 * novelInfo and a sort toggle, then either a loading or empty message or a fixed-height lazy list
 * of chapters. All state is owned by the caller: the toggle only writes sortDescending, a tap on a
 * row only calls onChapterClick, and the highlight is only read from selectedChapter. Whether the
 * list or the message appears depends on catalogItems, while the rows themselves come from
 * chapters.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * listState is supplied by the caller and only handed to the LazyColumn; this function never
 * scrolls it.
 */
@Composable
fun CatalogPreviewContent(
    catalogItems: List<TocItem>,
    listHeight: Dp,
    chapterCount: Int,
    novelInfo: BookItem,
    sortDescending: MutableState<Boolean>,
    loading: Boolean,
    listState: LazyListState,
    chapters: List<TocItem>,
    selectedChapter: MutableState<TocItem?>,
    onChapterClick: (TocItem) -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "目录",
                color = Color(0xFF3F3829),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            
            Spacer(modifier = Modifier.width(8.dp))
            
            Text(
                text = "共${chapterCount} 章 · ${novelInfo.status}",
                color = Color(0xFF9A8D73),
                fontSize = 12.sp
            )

            // Weight 1f takes all space left in the row, pushing the sort toggle to the far end.
            Spacer(modifier = Modifier.weight(1f))
            
            // Tapping flips sortDescending in place and the label follows the flag, but no
            // reordering happens here; rows appear in the order chapters is given. Clip and
            // background come before clickable and padding so the fill and the touch area cover
            // the whole padded pill.
            Text(
                text = if (sortDescending.value) "倒序" else "正序",
                modifier = Modifier
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color(0x0F000000))
                    .clickable { sortDescending.value = !sortDescending.value }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = Color(0xFF3F3829),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        
        Spacer(modifier = Modifier.height(10.dp))
        
        // An empty catalogItems shows a centered message instead of the list, even when chapters
        // is not empty.
        if (catalogItems.isEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The spinner and its 8 dp gap appear only while loading; otherwise the text alone
                // says that no catalog is available.
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp), 
                        color = NovelColors.background, 
                        strokeWidth = 2.dp
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                Text(
                    text = if (loading) "目录加载中..." else "暂无目录，请稍后再试",
                    color = Color(0xFF9A8D73),
                    fontSize = 13.sp
                )
            }
        } else {
            // The Box fixes the list to listHeight, giving the LazyColumn a bounded height inside
            // the non-scrolling Column.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(listHeight),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState
                ) {
                    // Selection is matched by id, not by object identity, so a row gets the accent
                    // color and Medium weight even when selectedChapter holds a different instance
                    // with the same id.
                    itemsIndexed(chapters) { index, chapter ->
                        Text(
                            text = chapter.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onChapterClick(chapter) }
                                .padding(vertical = 12.dp),
                            color = if (selectedChapter.value?.id == chapter.id) 
                                NovelColors.background 
                            else Color(0xFF3F3829),
                            fontSize = 16.sp,
                            maxLines = 2,
                            fontWeight = if (selectedChapter.value?.id == chapter.id) 
                                FontWeight.Medium 
                            else FontWeight.Normal
                        )
                        
                        // Dividers go only between rows: with 3 chapters, indexes 0 and 1 get one
                        // and the last row none.
                        if (index != chapters.size - 1) {
                            HorizontalDivider(color = Color(0x0F000000))
                        }
                    }
                }
            }
        }
    }
}
