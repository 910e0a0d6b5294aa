package dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.feature.vip.VipViewModel

/**
 * Route fuli_level_desc (and the level page of fuli_member_withdraw): the member levels from
 * VipViewModel, each with the coins it needs and its withdrawal bonus, the user's own level marked;
 * [onBroadcast] goes back into the app to earn.
 */
object DialogScreen {
    private val accent = Color(0xFFFF5A36)
    private val muted = Color(0xFF8490A9)

    @Composable @JvmStatic
    fun Content(onBack: () -> Any?, onBroadcast: () -> Any?, adSource: VipViewModel? = null) {
        val vm = adSource ?: hiltViewModel<VipViewModel>()
        val state by vm.uiState.collectAsState()
        LaunchedEffect(vm) { vm.load() }
        Column(Modifier.fillMaxSize().background(Color(0xFFF6F7FB)).verticalScroll(rememberScrollState())) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton({ onBack() }) { Text("返回") }
                Text("等级说明", Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            when {
                state.loading && state.levels.isEmpty() -> CircularProgressIndicator(Modifier.padding(24.dp))
                state.error != null && state.levels.isEmpty() -> TextButton({ vm.load() }) { Text(state.error + "，点击重试") }
            }
            state.info?.let { Text("当前等级 " + it.name, Modifier.padding(16.dp, 4.dp), color = accent, fontWeight = FontWeight.W600) }
            state.levels.forEach { level ->
                Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(level.name, Modifier.weight(1f), fontWeight = if (level.level == state.info?.level) FontWeight.W700 else FontWeight.Normal)
                    Text("累计 " + level.minCoins.toLong() + " 金币", Modifier.weight(1f), color = muted, fontSize = 13.sp)
                    Text("提现加成 " + (level.rate * 100).toInt() + "%", color = accent, fontSize = 13.sp)
                }
            }
            Button({ onBroadcast() }, Modifier.padding(16.dp).fillMaxWidth()) { Text("去赚金币") }
        }
    }
}
