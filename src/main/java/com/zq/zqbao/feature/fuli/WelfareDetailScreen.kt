package com.zq.zqbao.feature.fuli

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import util.ToastUtils

/** Route fuli_reserve: today's reservation and tomorrow's claim, from ReserveRewardViewModel, polled every 30 s while shown. */
object WelfareDetailScreen {
    @Composable @JvmStatic
    fun Content(onBack: () -> Any?, viewModel: ReserveRewardViewModel? = null) {
        val vm = viewModel ?: hiltViewModel<ReserveRewardViewModel>()
        val state by vm.uiStateFlow.collectAsState()
        val prompt by vm.promptStateFlow.collectAsState()
        val context = LocalContext.current
        LaunchedEffect(vm) {
            vm.launchPageLoad()
            vm.pollingCoroutine()
        }
        LaunchedEffect(prompt) { prompt?.let { ToastUtils.show(context, android.widget.Toast.LENGTH_SHORT, it) } }
        Column(Modifier.fillMaxSize().background(fuliPage)) {
            FuliTitleBar("预约领奖", onBack)
            when {
                state.loading -> CircularProgressIndicator(Modifier.padding(24.dp))
                state.hasError -> TextButton({ vm.refreshPage(true) }) { Text(state.errorMessage.ifEmpty { "加载失败" } + "，点击重试") }
                else -> FuliCard {
                    val page = state.page
                    Text("+" + fuliMoney(page.rewardCoin) + "金币", color = fuliAccent, fontSize = 24.sp, fontWeight = FontWeight.W600)
                    if (page.message.isNotEmpty()) Text(page.message, color = fuliMuted, fontSize = 13.sp)
                    page.reserveDate?.let { Text("预约日期 $it", color = fuliMuted, fontSize = 13.sp) }
                    page.claimDate?.let { Text("领取日期 $it", color = fuliMuted, fontSize = 13.sp) }
                    Button(
                        { vm.onActionClick(context as? Activity) },
                        Modifier.fillMaxWidth(),
                        enabled = page.clickable && !state.submitting,
                    ) { Text(state.actionLabel.ifEmpty { page.buttonText }) }
                }
            }
        }
    }
}
