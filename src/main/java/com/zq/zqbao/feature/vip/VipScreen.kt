package com.zq.zqbao.feature.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

/** Route vip_level: the user's level, the progress to the next one and the level table; [onPlan] opens a page (title, url) in the webview. */
object VipScreen {
    private val accent = Color(0xFFB8741A)
    private val muted = Color(0xFF8490A9)

    @Composable @JvmStatic
    fun Content(onBack: () -> Any?, onPlan: (String, String) -> Unit, extras: VipViewModel? = null) {
        val vm = extras ?: hiltViewModel<VipViewModel>()
        val state by vm.uiState.collectAsState()
        LaunchedEffect(vm) { vm.load() }
        Column(Modifier.fillMaxSize().background(Color(0xFFF6F7FB)).verticalScroll(rememberScrollState())) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton({ onBack() }) { Text("返回") }
                Text("会员等级", Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                val context = LocalContext.current
                TextButton({ vm.contactService(context) }) { Text("联系客服") }
            }
            if (state.loading && state.info == null) CircularProgressIndicator(Modifier.padding(24.dp))
            state.error?.let { TextButton({ vm.load() }) { Text("$it，点击重试") } }
            state.info?.let { info ->
                Column(Modifier.padding(16.dp).fillMaxWidth().background(Color(0xFFFFF3DF), RoundedCornerShape(12.dp)).padding(16.dp)) {
                    Text(info.name, color = accent, fontSize = 24.sp, fontWeight = FontWeight.W700)
                    Text("已累计 " + info.earnedCoins.toLong() + " 金币", color = muted, fontSize = 13.sp)
                    LinearProgressIndicator({ state.progress }, Modifier.fillMaxWidth().padding(vertical = 8.dp))
                    val next = info.nextLevelName
                    val coins = info.nextLevelCoins
                    Text(if (next != null && coins != null) "距 $next 还差 " + (coins - info.earnedCoins).coerceAtLeast(0.0).toLong() + " 金币" else "已是最高等级", fontSize = 13.sp)
                }
            }
            state.levels.forEach { level ->
                Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
                    Text(level.name, Modifier.weight(1f), fontWeight = if (level.level == state.info?.level) FontWeight.W700 else FontWeight.Normal)
                    Text(level.minCoins.toLong().toString() + " 金币", Modifier.weight(1f), color = muted)
                    Text("+" + (level.rate * 100).toInt() + "%", color = accent)
                }
            }
        }
    }
}
