package com.zq.zqbao.feature.fuli

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.data.remote.model.FuliTaskItem
import util.ToastUtils

/**
 * The welfare main page of fuli_member_withdraw: balances, the sign-in streak and the task list from
 * FuliViewModel. [onWelfare] opens the withdraw page, [onTask] the account detail, [onMine] the
 * member withdrawal; [entries] are more labelled entries. A task that names a page (jumpValue) goes
 * to it through [onJump] rather than being claimed.
 */
object WelfareScreen {
    @Composable @JvmStatic
    fun Content(onBack: () -> Any?, onWelfare: () -> Any?, onTask: () -> Any?, onMine: () -> Any?, viewModel: FuliViewModel? = null,
                entries: List<Pair<String, () -> Unit>> = emptyList(), onJump: (FuliTaskItem) -> Unit = {}) {
        val vm = viewModel ?: hiltViewModel<FuliViewModel>()
        val state by vm.uiState.collectAsState()
        val toast by vm.toastMessage.collectAsState()
        val context = LocalContext.current
        LaunchedEffect(vm) { vm.loadData() }
        LaunchedEffect(toast) {
            toast?.let { ToastUtils.show(context, android.widget.Toast.LENGTH_SHORT, it); vm.toastMessage.value = null }
        }
        Column(Modifier.fillMaxSize().background(fuliPage).verticalScroll(rememberScrollState())) {
            FuliTitleBar("福利", onBack)
            state.error?.let { Text(it, color = fuliAccent, modifier = Modifier.fillMaxWidth()) }
            val page = state.page
            FuliCard {
                Text("我的金币", color = fuliMuted, fontSize = 13.sp)
                Text(fuliMoney(page?.coinBalance ?: 0.0), color = fuliAccent, fontSize = 26.sp, fontWeight = FontWeight.W600)
                Text("现金 ¥" + fuliMoney(page?.cashBalance ?: 0.0), color = fuliMuted, fontSize = 13.sp)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button({ onWelfare() }, Modifier.weight(1f)) { Text("去提现") }
                    OutlinedButton({ onTask() }, Modifier.weight(1f)) { Text("账户明细") }
                    OutlinedButton({ onMine() }, Modifier.weight(1f)) { Text("会员提现") }
                }
                if (entries.isNotEmpty()) Row(Modifier.fillMaxWidth()) {
                    entries.forEach { (label, onClick) -> TextButton(onClick, Modifier.weight(1f), contentPadding = PaddingValues(0.dp)) { Text(label, fontSize = 13.sp) } }
                }
            }
            FuliCard {
                Text("已连续签到 " + (page?.signStreak ?: 0) + " 天", fontWeight = FontWeight.W600)
                Button(vm::signIn, Modifier.fillMaxWidth(), enabled = page != null && !page.signedToday && !state.signing) {
                    Text(if (page?.signedToday == true) "今日已签到" else "签到")
                }
            }
            state.tasks.forEach { task ->
                FuliCard {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text(task.title, fontWeight = FontWeight.W600)
                            if (task.subTitle.isNotEmpty()) Text(task.subTitle, color = fuliMuted, fontSize = 12.sp)
                            if (task.rewardCoin > 0) Text("+" + fuliMoney(task.rewardCoin) + "金币", color = fuliAccent, fontSize = 12.sp)
                        }
                        Button(
                            { if (task.jumpValue.isNotBlank()) onJump(task) else vm.claimTask(task, context as? Activity) },
                            enabled = state.claimingTaskKey == null && task.status != 2,
                        ) { Text(if (task.status == 2) "已完成" else if (task.jumpValue.isNotBlank()) "去完成" else "领取") }
                    }
                }
            }
        }
    }
}
