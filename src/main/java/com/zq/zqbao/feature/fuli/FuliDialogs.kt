package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem

object FuliDialogs {
    /** One row of the "more" popup; the open row is tinted, in the buff colour while [sharkBuff] is on. */
    @JvmStatic
    @Composable
    fun MoreConfigItemRow(item: FuliMoreConfigItem, isOpen: Boolean, sharkBuff: Boolean, onClick: () -> Unit) {
        val tint = if (sharkBuff) Color(0xFFFF7A1A) else Color(0xFFFF4D4F)
        Row(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp))
                .background(if (isOpen) tint.copy(alpha = 0.12f) else Color(0xFFF6F7F9))
                .clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                item.title,
                color = if (isOpen) tint else Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = if (isOpen) FontWeight.SemiBold else FontWeight.Normal,
            )
        }
    }
}
