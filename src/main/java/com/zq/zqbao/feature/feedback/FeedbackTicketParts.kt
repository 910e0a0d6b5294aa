package com.zq.zqbao.feature.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.style.AppFonts
import coil3.compose.AsyncImage
import com.zq.zqbao.data.remote.model.MyFeedbackItem

/** The colours of the user's ticket list: the category, an unhandled status and the update time. */
val FeedbackTypeIconPurpleText = Color(0xFF7B61FF)
val FeedbackMyFeedbackUnhandledText = Color(0xFFFF8A00)
val FeedbackMyFeedbackTimeText = Color(0xFF8490A9)

/**
 * What a ticket holds so far: its texts (the first report, then each supplement) and its images;
 * tapping an image hands all of them and its index to [onClaim] (the list opens them in a viewer).
 */
@Composable
fun FeedbackSupplementBonusCard(item: MyFeedbackItem, onClaim: (List<String>, Int) -> Unit) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color(0xFFF6F7FB)).padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        item.content.forEach { Text(it, color = Color(0xFF1F2329), fontSize = 14.sp, fontFamily = AppFonts.regular) }
        if (item.images.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                item.images.forEachIndexed { index, url ->
                    AsyncImage(url, "反馈图片", Modifier.size(56.dp).clip(RoundedCornerShape(4.dp)).clickable { onClaim(item.images, index) },
                        contentScale = ContentScale.Crop)
                }
            }
        }
    }
}

/** The button that opens an open ticket's supplement page. */
@Composable
fun FeedbackAppendButton(onClick: () -> Unit) {
    Text(
        "补充反馈",
        color = Color.White,
        fontSize = 13.sp,
        fontWeight = FontWeight.W600,
        modifier = Modifier.clip(RoundedCornerShape(14.dp)).background(FeedbackTypeIconPurpleText)
            .clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 6.dp),
    )
}
