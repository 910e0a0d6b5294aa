package preferences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.feature.walker.WalkerDialogState
import com.zq.zqbao.feature.walker.WalkerViewModel

/**
 * Route walker: today's steps and the coins they exchange for, from WalkerViewModel, with its
 * income and rules overlays; [onGoRights] is the rights link. (WalkerScreen, the page with the
 * permission and step-source flows, waits on left-out.txt for the view model members it calls.)
 */
object PreferenceWriter {
    private val green = Color(0xFF1DB36B)
    private val muted = Color(0xFF8490A9)

    @Composable @JvmStatic
    fun Content(onBack: () -> Any?, onGoRights: () -> Any?, viewModel: WalkerViewModel? = null) {
        val vm = viewModel ?: hiltViewModel<WalkerViewModel>()
        val state by vm.uiState.collectAsState()
        Column(Modifier.fillMaxSize().background(Color(0xFFF2FBF6)), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton({ onBack() }) { Text("返回") }
                Text("走路赚钱", Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                TextButton(vm::showRulesDialog) { Text("规则") }
            }
            Text("今日步数", color = muted, fontSize = 13.sp)
            Text(state.todayStepsText, color = green, fontSize = 40.sp, fontWeight = FontWeight.W700)
            Text("可兑换 " + state.exchangeableCoins + " 金币", color = muted, fontSize = 13.sp)
            state.errorMessage?.let { Text(it, Modifier.padding(8.dp), color = Color(0xFFE5484D), fontSize = 13.sp) }
            Button(vm::onPrimaryAction, Modifier.padding(24.dp).fillMaxWidth(), enabled = !state.loading && !state.isExchanged) { Text(state.actionText) }
            if (state.actionHintText.isNotEmpty()) Text(state.actionHintText, color = muted, fontSize = 12.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                TextButton(vm::showIncomeDialog) { Text("收益记录") }
                TextButton({ onGoRights() }) { Text("我的权益") }
            }
        }
        when (val dialog = state.dialogState) {
            WalkerDialogState.Income -> AlertDialog(
                onDismissRequest = vm::dismissOverlay,
                title = { Text("收益记录") },
                text = {
                    Column {
                        if (state.incomeRecords.isEmpty()) Text("暂无记录")
                        state.incomeRecords.forEach { Text(it.date + "  " + it.steps + "步  +" + it.coins + "金币") }
                    }
                },
                confirmButton = { TextButton(vm::dismissOverlay) { Text(state.ruleConfirmText) } },
            )
            WalkerDialogState.Rules -> AlertDialog(
                onDismissRequest = vm::dismissOverlay,
                title = { Text("规则") },
                text = { Text(state.actionHintText) },
                confirmButton = { TextButton(vm::dismissOverlay) { Text(state.ruleConfirmText) } },
            )
            is WalkerDialogState.Reward -> AlertDialog(
                onDismissRequest = vm::dismissRewardDialog,
                title = { Text("+" + dialog.coins + "金币") },
                text = { Text(dialog.steps.toString() + " 步已兑换") },
                confirmButton = { TextButton(vm::dismissRewardDialog) { Text(state.rewardDismissText) } },
            )
            null -> Unit
        }
    }
}
