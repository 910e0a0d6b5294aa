/*
 * The parts AgentIncomeStatsContent lays out: an income card, the daily bill list, the column's
 * top padding and the team card's request to open the team list.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.data.remote.model.AgentDailyBillItem
import com.zq.zqbao.data.remote.model.AgentIncomeSection

internal val sectionTopPadding: Dp = 12.dp

/** What the team card puts into the screen's state; the screen shows the team list while it is set. */
internal const val TEAM_LIST = "team_list"

internal fun MutableState<Any?>.openTeamList() {
    value = TEAM_LIST
}

internal fun money(value: Double): String = String.format(java.util.Locale.ROOT, "%.2f", value)

@Composable
internal fun IncomeSection(
    section: AgentIncomeSection,
    iconResId: Int,
    topPadding: Dp = 12.dp,
    showClickHint: Boolean,
    onClick: () -> Unit
) {
    Row(
        Modifier.padding(start = 16.dp, end = 16.dp, top = topPadding).fillMaxWidth().clip(RoundedCornerShape(12.dp))
            .background(Color.White).clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Image(painterResource(iconResId), contentDescription = null, modifier = Modifier.size(40.dp))
        Column(Modifier.weight(1f)) {
            Text(section.title, fontSize = 15.sp, fontWeight = FontWeight.W600)
            Text("今日 ¥" + money(section.todayIncome) + "    累计 ¥" + money(section.totalIncome), color = Color(0xFF8490A9), fontSize = 13.sp)
        }
        if (showClickHint) Text("查看 >", color = Color(0xFF8490A9), fontSize = 13.sp)
    }
}

@Composable
internal fun BillList(bills: List<AgentDailyBillItem>, emptyMessage: String?, onItemClick: (AgentDailyBillItem) -> Unit) {
    Column(Modifier.padding(16.dp).fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color.White)) {
        Text("每日账单", fontSize = 15.sp, fontWeight = FontWeight.W600, modifier = Modifier.padding(16.dp))
        if (bills.isEmpty()) {
            Text(emptyMessage ?: "暂无账单", color = Color(0xFF8490A9), fontSize = 13.sp, modifier = Modifier.padding(16.dp))
        }
        bills.forEach { bill ->
            Row(
                Modifier.fillMaxWidth().clickable { onItemClick(bill) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(bill.date, fontSize = 14.sp)
                Text("+¥" + money(bill.amount) + " (" + bill.count + "笔)", color = Color(0xFFFF8A00), fontSize = 14.sp)
            }
        }
    }
}
