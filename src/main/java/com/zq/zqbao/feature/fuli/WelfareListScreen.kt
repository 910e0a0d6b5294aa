package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.data.remote.model.WithdrawRecordItem

/**
 * The withdraw page of fuli_member_withdraw: the cash balance and the withdrawal records from
 * FuliViewModel (paged, with their status synced on tap). [onMine] opens the member withdrawal,
 * [onInviteRank] the account detail and [onNav] the level description.
 */
object WelfareListScreen {
    @Composable @JvmStatic
    fun Content(onBack: () -> Any?, onMine: () -> Any?, onInviteRank: () -> Any?, onNav: () -> Any?, viewModel: FuliViewModel? = null) {
        val vm = viewModel ?: hiltViewModel<FuliViewModel>()
        val state by vm.uiState.collectAsState()
        val records by vm.withdrawRecords.collectAsState()
        val hasMore by vm.withdrawRecordsHasMore.collectAsState()
        LaunchedEffect(vm) {
            vm.loadData()
            vm.refreshWithdrawRecords(true)
        }
        Column(Modifier.fillMaxSize().background(fuliPage)) {
            FuliTitleBar("提现", onBack)
            FuliCard {
                val page = state.page
                Text("现金余额(元)", color = fuliMuted, fontSize = 13.sp)
                Text(fuliMoney(page?.cashBalance ?: 0.0), color = fuliAccent, fontSize = 28.sp, fontWeight = FontWeight.W600)
                Text("金币 " + fuliMoney(page?.coinBalance ?: 0.0), color = fuliMuted, fontSize = 13.sp)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button({ onMine() }, Modifier.weight(1f)) { Text("会员提现") }
                    OutlinedButton({ onInviteRank() }, Modifier.weight(1f)) { Text("账户明细") }
                    OutlinedButton({ onNav() }, Modifier.weight(1f)) { Text("等级说明") }
                }
            }
            Text("提现记录", Modifier.padding(16.dp, 8.dp), fontWeight = FontWeight.W600)
            if (state.loading && state.page == null) {
                Box(Modifier.fillMaxWidth(), Alignment.Center) { CircularProgressIndicator() }
            } else if (records.isEmpty()) {
                Text("暂无提现记录", Modifier.padding(16.dp), color = fuliMuted)
            }
            LazyColumn(Modifier.fillMaxSize()) {
                items(records, key = { it.id }) { WithdrawRecordRow(it) { vm.syncWithdraw(it.id) } }
                if (hasMore) item {
                    LaunchedEffect(records.size) { vm.refreshWithdrawRecords(false) }
                }
            }
        }
    }

    @Composable
    private fun WithdrawRecordRow(item: WithdrawRecordItem, onSync: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("¥" + fuliMoney(item.amount), fontWeight = FontWeight.W600)
                Text(item.createdAt, color = fuliMuted, fontSize = 12.sp)
            }
            Text(
                when (item.status) { 1 -> "已到账"; 0 -> "处理中"; else -> "未到账" },
                color = if (item.status == 1) fuliMuted else fuliAccent,
                fontSize = 13.sp,
                modifier = Modifier.padding(start = 8.dp),
            )
            if (item.status == 0) OutlinedButton(onSync, Modifier.padding(start = 8.dp)) { Text("刷新") }
        }
    }
}
