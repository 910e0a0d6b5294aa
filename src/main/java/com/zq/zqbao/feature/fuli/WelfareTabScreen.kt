package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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

/** Route fuli_account_detail?tab=: the coin (0) and cash (1) flows from WelfareViewModel, opened on tab [value]. */
object WelfareTabScreen {
    @Composable @JvmStatic
    fun Content(onBack: () -> Any?, value: Int, viewModel: WelfareViewModel? = null) {
        val vm = viewModel ?: hiltViewModel<WelfareViewModel>()
        val state by vm.state.collectAsState()
        LaunchedEffect(vm, value) { vm.selectTab(value) }
        val tab = if (state.selectedTab == 1) state.cashTab else state.coinTab
        Column(Modifier.fillMaxSize().background(fuliPage)) {
            FuliTitleBar("账户明细", onBack)
            FuliCard {
                Text(state.balanceText, color = fuliAccent, fontSize = 24.sp, fontWeight = FontWeight.W600)
                if (state.rateText.isNotEmpty()) Text(state.rateText, color = fuliMuted, fontSize = 12.sp)
                if (state.dhRateText.isNotEmpty()) Text(state.dhRateText, color = fuliMuted, fontSize = 12.sp)
            }
            TabRow(state.selectedTab.coerceIn(0, 1)) {
                listOf("金币明细", "现金明细").forEachIndexed { i, title ->
                    Tab(state.selectedTab == i, { vm.selectTab(i) }, text = { Text(title) })
                }
            }
            when {
                tab.isLoading && tab.items.isEmpty() -> Box(Modifier.fillMaxWidth().padding(24.dp), Alignment.Center) { CircularProgressIndicator() }
                tab.error != null && tab.items.isEmpty() -> TextButton({ vm.loadFirstPage(state.selectedTab) }) { Text(tab.error + "，点击重试") }
                tab.isLoaded && tab.items.isEmpty() -> Text("暂无明细", Modifier.padding(16.dp), color = fuliMuted)
            }
            LazyColumn(Modifier.fillMaxSize()) {
                items(tab.items, key = { it.flowId }) { item ->
                    Row(Modifier.fillMaxWidth().padding(16.dp, 10.dp), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text(item.title)
                            Text(item.createdAt, color = fuliMuted, fontSize = 12.sp)
                        }
                        Text(item.amountText, color = if (item.isIncome) fuliAccent else fuliMuted, fontWeight = FontWeight.W600)
                    }
                }
            }
        }
    }
}
