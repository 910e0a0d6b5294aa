package com.zq.zqbao.feature.food

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.data.remote.model.FoodRecordData
import java.util.Locale

/** The food pages' design scale: sizes drawn against a 375dp wide design, times [factor]. */
class FoodScale(val factor: Float) {
    fun scaled(value: Float): Dp = (value * factor).dp
}

/** The food log list: which records are opened to show their details. */
data class FoodLogUiState(val expandedIds: Set<Long> = emptySet())

/** One record of the food log; a tap on it runs [onClick] (opens or closes it); an opened one shows [content]. */
@Composable
fun FoodRecordCard(scale: FoodScale, id: Long, expanded: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(scale.scaled(10f))).background(Color.White)
            .clickable(onClick = onClick).padding(scale.scaled(12f)),
    ) {
        if (expanded) content() else Text("记录 #$id", color = Color(0xFF8490A9), fontSize = 12.sp)
    }
}

/** A record's food, weight, energy and time; the delete action hands the record to [onRecordAction]. */
@Composable
fun FoodRecordDetails(scale: FoodScale, data: FoodRecordData, onRecordAction: (FoodRecordData) -> Unit) {
    Row(Modifier.fillMaxWidth()) {
        Column(Modifier.weight(1f)) {
            Text(data.food.name, fontSize = 15.sp, fontWeight = FontWeight.W600)
            Text("${String.format(Locale.ROOT, "%.0f", data.grams)}克 · ${String.format(Locale.ROOT, "%.0f", data.kcal)}千卡",
                color = Color(0xFF8490A9), fontSize = 12.sp, modifier = Modifier.padding(top = scale.scaled(4f)))
            if (data.time.isNotEmpty()) Text(data.time, color = Color(0xFF8490A9), fontSize = 12.sp)
        }
        Text("删除", color = Color(0xFFE5484D), fontSize = 13.sp, modifier = Modifier.clickable { onRecordAction(data) }.padding(scale.scaled(6f)))
    }
}
