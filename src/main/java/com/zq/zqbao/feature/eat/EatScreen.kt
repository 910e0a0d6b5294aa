package com.zq.zqbao.feature.eat

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Route eat: today's meal slots from EatViewModel; an open slot is claimed or abandoned, and the
 * reward popup after a claim offers the doubling rewarded ad.
 */
object EatScreen {
    private val accent = Color(0xFFFF7A2F)
    private val muted = Color(0xFF8490A9)

    @Composable @JvmStatic
    fun Content(onBack: () -> Any?, root: EatViewModel? = null) {
        val vm = root ?: hiltViewModel<EatViewModel>()
        val state by vm.uiState.collectAsState()
        val activity = LocalContext.current as? Activity
        LaunchedEffect(vm) { vm.load() }
        Column(Modifier.fillMaxSize().background(Color(0xFFFFF8F0)).verticalScroll(rememberScrollState())) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton({ onBack() }) { Text("返回") }
                Text("吃饭补贴", Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(state.date, color = muted, fontSize = 13.sp)
            }
            if (state.isLoading && state.slots.isEmpty()) CircularProgressIndicator(Modifier.padding(24.dp))
            state.error?.let { TextButton({ vm.refresh() }) { Text("$it，点击重试") } }
            state.slots.forEach { slot ->
                Row(
                    Modifier.padding(16.dp, 6.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(slot.title, fontWeight = FontWeight.W600)
                        Text(slot.startTime + "-" + slot.endTime, color = muted, fontSize = 12.sp)
                        Text("+" + slot.coin.toLong() + "金币", color = accent, fontSize = 13.sp)
                    }
                    when (slot.status) {
                        "open" -> {
                            OutlinedButton({ vm.abandon(slot.mealKey) }) { Text("放弃") }
                            Button({ vm.claim(slot.mealKey) }, enabled = !state.isAdLoading) { Text("领取") }
                        }
                        "claimed" -> Text("已领取", color = muted)
                        "abandoned" -> Text("已放弃", color = muted)
                        "missed" -> Text("已错过", color = muted)
                        else -> Text("未开始", color = muted)
                    }
                }
            }
        }
        state.rewardPopup?.let { popup ->
            AlertDialog(
                onDismissRequest = vm::dismissRewardPopup,
                title = { Text("领取成功") },
                text = { Text("+" + popup.coin.toLong() + "金币") },
                confirmButton = {
                    TextButton({ activity?.let { vm.doubleReward(popup.mealKey, it) }; vm.dismissRewardPopup() }) { Text("看视频翻倍") }
                },
                dismissButton = { TextButton(vm::dismissRewardPopup) { Text("收下") } },
            )
        }
    }
}
