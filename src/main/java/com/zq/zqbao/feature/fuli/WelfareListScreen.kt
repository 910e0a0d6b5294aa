package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.data.remote.model.WithdrawRecordItem
import util.ToastUtils

/**
 * The withdraw page of fuli_member_withdraw: the cash balance and the withdrawal records from
 * FuliViewModel (paged, with their status synced on tap), and the withdraw form of [member]: method, amount, and a
 * withdraw button (SubmitActionHandler) whose confirm popup submits. [onMine] opens the welfare main page,
 * [onInviteRank] the account detail and [onNav] the level description.
 */
object WelfareListScreen {
    @Composable @JvmStatic
    fun Content(onBack: () -> Any?, onMine: () -> Any?, onInviteRank: () -> Any?, onNav: () -> Any?, viewModel: FuliViewModel? = null, member: FuliRepository2? = null) {
        val vm = viewModel ?: hiltViewModel<FuliViewModel>()
        val mvm = member ?: hiltViewModel<FuliRepository2>()
        val form = mvm.uiState.collectAsState()
        val confirm = remember { mutableStateOf<ConfirmPopupState?>(null) }
        val context = LocalContext.current
        val state by vm.uiState.collectAsState()
        val records by vm.withdrawRecords.collectAsState()
        val hasMore by vm.withdrawRecordsHasMore.collectAsState()
        LaunchedEffect(vm) {
            vm.loadData()
            vm.refreshWithdrawRecords(true)
            mvm.load()
        }
        LaunchedEffect(mvm) { mvm.toastMessages.collect { ToastUtils.show(context, android.widget.Toast.LENGTH_SHORT, it) } }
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
            FuliCard {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    form.value.paymentMethods.forEach { Choice(it.name, it.type == form.value.selectedMethod) { mvm.selectMethod(it.type) } }
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    form.value.amountItems.forEach { Choice(FuliRepository2.formatAmount(it.amount) + "元", it.id == form.value.selectedAmount) { mvm.selectAmount(it.id) } }
                }
                val submit = SubmitActionHandler(true, mvm, { mvm.load() }, context, form, confirm)
                Button({ submit.invoke() }, Modifier.fillMaxWidth(), enabled = !form.value.isSubmitting) { Text("立即提现") }
            }
            confirm.value?.let { c ->
                AlertDialog(
                    onDismissRequest = { confirm.value = null },
                    confirmButton = { TextButton({ confirm.value = null; mvm.submit(c) }) { Text("确认提现") } },
                    dismissButton = { TextButton({ confirm.value = null }) { Text("取消") } },
                    text = {
                        Text("提现" + fuliMoney(c.amount) + "元，到账比例" + FuliRepository2.formatAmount(c.vipRate * 100) + "%，实际到账" + fuliMoney(c.actualAmount) + "元")
                    },
                )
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
    private fun RowScope.Choice(text: String, selected: Boolean, onClick: () -> Unit) {
        val modifier = Modifier.weight(1f)
        if (selected) Button(onClick, modifier, contentPadding = PaddingValues(4.dp)) { Text(text) }
        else OutlinedButton(onClick, modifier, contentPadding = PaddingValues(4.dp)) { Text(text) }
    }

    @Composable
    internal fun WithdrawRecordRow(item: WithdrawRecordItem, onSync: () -> Unit) {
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
