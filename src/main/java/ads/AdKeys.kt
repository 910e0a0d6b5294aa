package ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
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
import com.zq.zqbao.feature.agent.AgentViewModel

/**
 * Route agent: the agent centre from AgentViewModel, with the invite code and the incomes;
 * [onRouteClick] opens the income stats and [onRechargeClick] the wallet.
 */
object AdKeys {
    private val accent = Color(0xFFFF5A36)
    private val muted = Color(0xFF8490A9)

    @Composable @JvmStatic
    fun Content(onBackClick: () -> Any?, onRouteClick: () -> Any?, onRechargeClick: () -> Any?, widgets: AgentViewModel? = null) {
        val vm = widgets ?: hiltViewModel<AgentViewModel>()
        val state by vm.uiState.collectAsState()
        Column(Modifier.fillMaxSize().background(Color(0xFFF6F7FB))) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton({ onBackClick() }) { Text("返回") }
                Text("代理中心", Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            if (state.isLoading) CircularProgressIndicator(Modifier.padding(24.dp))
            state.errorMessage?.let { TextButton(vm::reload) { Text("$it，点击重试") } }
            state.data?.let { data ->
                Column(
                    Modifier.padding(16.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text("邀请码 " + data.inviteCode, color = accent, fontSize = 18.sp, fontWeight = FontWeight.W600)
                    Text("已邀请 " + data.invitedCount + " 人", color = muted, fontSize = 13.sp)
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        listOf("可提现" to data.balance, "今日收益" to data.todayIncome, "累计收益" to data.totalIncome).forEach { (label, value) ->
                            Column {
                                Text(label, color = muted, fontSize = 12.sp)
                                Text("¥" + String.format(java.util.Locale.ROOT, "%.2f", value), fontWeight = FontWeight.W600)
                            }
                        }
                    }
                }
                Row(Modifier.padding(horizontal = 16.dp).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button({ onRouteClick() }, Modifier.weight(1f)) { Text("收益统计") }
                    OutlinedButton({ onRechargeClick() }, Modifier.weight(1f)) { Text("我的钱包") }
                }
            }
        }
    }
}
