package com.zq.zqbao.feature.vitality

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The vitality page: today's total and level, its items, refresh and the rules. */
object VitalityComposables {

    /** The nav graph's entry (route "vitality"). */
    @Composable
    fun Content(onBack: () -> Unit, onBackLink: (() -> Unit)?, viewModel: VitalityParams = hiltViewModel()) {
        VitalityScreen(onBackLink ?: onBack, viewModel)
    }

    @JvmStatic
    @Composable
    fun VitalityScreen(onBack: () -> Unit, viewModel: VitalityParams) {
        val page by viewModel.page.collectAsState()
        val error by viewModel.error.collectAsState()
        val refreshing by viewModel.isRefreshing.collectAsState()
        val enabled by viewModel.isEnabled.collectAsState()
        val expanded by viewModel.expanded.collectAsState()
        val showRules = remember { mutableStateOf(false) }
        LaunchedEffect(viewModel) {
            // Reports the page's opening (1009) once per entry, then reads today's vitality.
            @Suppress("UNCHECKED_CAST")
            (VitalityReportCoroutine(viewModel, null) as Function2<Any?, Any?, Any?>).invoke(this, null)
            viewModel.refresh(true)
        }
        Column(Modifier.fillMaxSize().background(Color(0xFFF6F7FB)).padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = {
                    viewModel.reporter.report(6002, null)
                    onBack()
                }) { Text("返回") }
                TextButton(onClick = {
                    viewModel.reporter.report(6001, null)
                    showRules.value = true
                }) { Text("规则") }
            }
            Text("今日活力 ${page?.total ?: 0}", fontSize = 24.sp, fontWeight = FontWeight.Bold)
            page?.level?.takeIf { it.isNotBlank() }?.let { Text(it, color = Color(0xFF7A5AF8)) }
            error?.let { Text(it, color = Color(0xFFE5484D)) }
            Spacer(Modifier.height(12.dp))
            VitalityContent(
                page?.items.orEmpty(), enabled && !refreshing, expanded, { viewModel.toggleExpanded() }, 343f, 72f, 8f,
            )
            TextButton(enabled = enabled && !refreshing, onClick = {
                // The report goes out on every tap, even when the refresh is skipped.
                viewModel.reporter.report(6003, null)
                if (!viewModel.isRefreshing.value && viewModel.isEnabled.value) {
                    viewModel.viewModelScope.launch { viewModel.refresh(false) }
                }
            }) { Text(if (refreshing) "刷新中…" else "刷新") }
            if (showRules.value) {
                Text("睡觉、吃饭打卡、走路和答题都会增加当天的活力值，每项有当日上限，次日清零。", fontSize = 13.sp)
                TextButton(onClick = { showRules.value = false }) { Text("知道了") }
            }
        }
    }

    /** The item cards, [width] x [height] dp each with [spacing] between; folded to three unless [expanded]. */
    @JvmStatic
    @Composable
    fun VitalityContent(items: List<VitalityItem>, enabled: Boolean, expanded: Boolean, onClick: () -> Unit, width: Float, height: Float, spacing: Float) {
        Column(verticalArrangement = Arrangement.spacedBy(spacing.dp)) {
            (if (expanded) items else items.take(3)).forEach { vitalityCard(it, height) }
            if (items.size > 3) {
                Text(
                    if (expanded) "收起" else "查看全部",
                    Modifier.width(width.dp).clickable(enabled = enabled, onClick = onClick).padding(8.dp),
                    color = Color(0xFF7A5AF8),
                )
            }
        }
    }

    /** One item: its title, points of target and a progress bar, [size] dp high. */
    @JvmStatic
    @Composable
    fun vitalityCard(item: VitalityItem, size: Float) {
        Column(
            Modifier.fillMaxWidth().height(size.dp).background(Color.White, RoundedCornerShape(12.dp)).padding(12.dp),
        ) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(item.title, fontWeight = FontWeight.Medium)
                Text(if (item.done) "已完成" else "${item.points}/${item.target}", color = Color(0xFF8A8FA3))
            }
            Spacer(Modifier.size(8.dp))
            LinearProgressIndicator(
                progress = { if (item.target > 0) (item.points.toFloat() / item.target).coerceIn(0f, 1f) else 0f },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
