package com.zq.zqbao.feature.fuli

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch

/**
 * Route redbag_rain: a red-bag rain round of [RedBagRainViewModel]. The intro starts it (its opening
 * interstitial, once loaded, offered first); each tapped bag is a hit; leaving a playing round asks
 * to continue or to finish it now; the result shows the coins the server settled.
 */
object RedBagRainScreen {
    @Composable @JvmStatic
    fun Content(onBack: () -> Any?, viewModel: RedBagRainViewModel? = null) {
        val vm = viewModel ?: hiltViewModel<RedBagRainViewModel>()
        val state by vm.state.collectAsState()
        val activity = LocalContext.current as? Activity
        val scope = rememberCoroutineScope()
        LaunchedEffect(vm) { vm.maybeShowInterstitial() }
        val back = { if (state.phase == CoinResult.Playing) vm.requestExit() else onBack() }
        BackHandler(state.phase == CoinResult.Playing) { vm.requestExit() }
        Column(Modifier.fillMaxSize().background(fuliPage)) {
            FuliTitleBar("红包雨") { back() }
            FuliCard {
                when (state.phase) {
                    CoinResult.Intro -> {
                        Text("30秒内点红包，点中越多金币越多", color = fuliMuted, fontSize = 13.sp)
                        if (state.showPopup) OutlinedButton({ scope.launch { vm.handleRainOpening(activity) } }, Modifier.fillMaxWidth()) { Text("开红包") }
                        Button(vm::startRound, Modifier.fillMaxWidth(), enabled = !state.busy) { Text("开始") }
                    }
                    CoinResult.Playing -> {
                        Text("剩余 ${state.seconds} 秒　已抢 ${state.collected} 金币", fontWeight = FontWeight.W600)
                        Button({ vm.collectBag(1); scope.launch { vm.handleRainHit(activity) } }, Modifier.fillMaxWidth(), enabled = !state.busy) { Text("红包") }
                    }
                    CoinResult.ExitConfirm -> {
                        Text("已抢 ${state.collected} 金币，确定结束本轮吗？", fontWeight = FontWeight.W600)
                        Button(vm::continueRound, Modifier.fillMaxWidth()) { Text("继续抢红包") }
                        OutlinedButton(vm::finishRound, Modifier.fillMaxWidth()) { Text("结束领取") }
                    }
                    CoinResult.Result -> {
                        val result = state.settleResult
                        Text(
                            when {
                                result != null -> "获得 ${result.coinAmount.toLong()} 金币"
                                state.settleFailed -> "结算失败"
                                else -> "结算中…"
                            },
                            color = fuliAccent, fontSize = 22.sp, fontWeight = FontWeight.W600,
                        )
                        Button(vm::resetRound, Modifier.fillMaxWidth(), enabled = !state.settling) { Text("再来一轮") }
                    }
                }
            }
        }
    }
}
