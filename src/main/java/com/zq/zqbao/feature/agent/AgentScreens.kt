/*
 * The agent area's screens: the agent home with its invite share sheet (invite_friend,
 * agent_home), invitations (my_invitation, agent_invitation), the invite rules
 * (agent_invite_rules), income stats (agent_income_stats), one day's income
 * (agent_daily_income?date=), the wallet with its withdrawal form (my_wallet) and earnings with the
 * wallet detail (my_earnings). Each shows its ViewModel's state and sends its actions; a null
 * ViewModel argument is taken from Hilt.
 */
package com.zq.zqbao.feature.agent

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.AgentShareInfo
import kotlinx.coroutines.launch
import util.ToastUtils
import wechat.WechatManager

object AgentScreens {
    private val page = Color(0xFFF6F7FB)
    private val accent = Color(0xFFFF5A36)
    private val muted = Color(0xFF8490A9)

    @Composable @JvmStatic
    fun TitleBar(title: String, onClick: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("‹", fontSize = 24.sp, modifier = Modifier.clickable(onClick = onClick).padding(end = 12.dp))
            Text(title, fontSize = 17.sp, fontWeight = FontWeight.W600)
        }
    }

    @Composable
    private fun Card(content: @Composable () -> Unit) {
        Column(
            Modifier.padding(horizontal = 16.dp, vertical = 6.dp).fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color.White).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) { content() }
    }

    @Composable
    private fun Amount(label: String, value: Double) {
        Column {
            Text(label, color = muted, fontSize = 12.sp)
            Text("¥" + money(value), fontSize = 18.sp, fontWeight = FontWeight.W600)
        }
    }

    @Composable
    private fun Status(isLoading: Boolean, errorMessage: String?, onRetry: () -> Unit) {
        if (isLoading) Text("加载中…", color = muted, modifier = Modifier.padding(16.dp))
        errorMessage?.let { Text("$it（点击重试）", color = Color(0xFFE5484D), modifier = Modifier.clickable(onClick = onRetry).padding(16.dp)) }
    }

    /**
     * The invite share sheet: a poster with the invite code (recorded into a graphics layer that the
     * WeChat share renders), WeChat chat and Moments buttons, and [onPrimaryAction] (copy the link)
     * and [onSecondaryAction] (the rules).
     */
    @Composable @JvmStatic
    fun ShareSheet(
        wechatManager: WechatManager,
        shareInfo: AgentShareInfo,
        title: String,
        subtitle: String,
        enabled: Boolean,
        onDismiss: () -> Unit,
        onChannelSelected: (String) -> Unit,
        onPrimaryAction: () -> Unit,
        onSecondaryAction: () -> Unit
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val layer = rememberGraphicsLayer()
        val shareText = "$title $subtitle"
        Dialog(onDismissRequest = onDismiss) {
            Column(Modifier.clip(RoundedCornerShape(16.dp)).background(Color.White).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Column(
                    Modifier.fillMaxWidth().drawWithContent { layer.record { this@drawWithContent.drawContent() }; drawLayer(layer) }
                        .clip(RoundedCornerShape(12.dp)).background(Color(0xFFFFF1EC)).padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(title, fontSize = 18.sp, fontWeight = FontWeight.W600)
                    Text(subtitle, color = muted, fontSize = 13.sp)
                    Text("邀请码 " + shareInfo.inviteCode, color = accent, fontSize = 22.sp, fontWeight = FontWeight.W600, modifier = Modifier.padding(top = 8.dp))
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(ShareChannelAction(onChannelSelected, wechatManager, scope, context, layer, shareInfo, shareText, 0) as () -> Unit, Modifier.weight(1f), enabled) { Text("微信好友") }
                    Button(ShareChannelAction(onChannelSelected, wechatManager, scope, context, layer, shareInfo, shareText, 1) as () -> Unit, Modifier.weight(1f), enabled) { Text("朋友圈") }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onPrimaryAction, Modifier.weight(1f), enabled) { Text("复制链接") }
                    OutlinedButton(onSecondaryAction, Modifier.weight(1f)) { Text("邀请规则") }
                }
                TextButton(onDismiss, Modifier.align(Alignment.CenterHorizontally)) { Text("取消", color = muted) }
            }
        }
    }

    /**
     * Routes invite_friend and agent_home: [onNavigateToList] goes back, [onNavigateToDetail] opens
     * my invitations, [onNavigateToType] the income stats, [onNavigateToSettings] the wallet and
     * [onNavigateToIntro] the rules; the invite button opens the share sheet.
     */
    @Composable @JvmStatic
    fun AgentHome(
        onNavigateToList: () -> Unit,
        onNavigateToDetail: () -> Unit,
        onNavigateToType: () -> Unit,
        onNavigateToSettings: () -> Unit,
        onNavigateToIntro: () -> Unit,
        navController: AgentViewModel? = null
    ) {
        val viewModel = navController ?: hiltViewModel<AgentViewModel>()
        val state by viewModel.uiState.collectAsState()
        val user by viewModel.user.collectAsState()
        var sharing by remember { mutableStateOf(false) }
        Column(Modifier.fillMaxSize().background(page).verticalScroll(rememberScrollState())) {
            TitleBar("邀请好友", onNavigateToList)
            Status(state.isLoading, state.errorMessage, viewModel::reload)
            state.data?.let { data ->
                Card {
                    Text(user?.name ?: user?.account ?: "我的邀请码", color = muted, fontSize = 13.sp)
                    Text(data.inviteCode, color = accent, fontSize = 26.sp, fontWeight = FontWeight.W600)
                    Text("已邀请 " + data.invitedCount + " 人", color = muted, fontSize = 13.sp)
                    Button({ sharing = true }, Modifier.fillMaxWidth()) { Text("立即邀请") }
                }
                Card {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Amount("可提现", data.balance)
                        Amount("今日收益", data.todayIncome)
                        Amount("累计收益", data.totalIncome)
                    }
                }
                Card {
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        listOf("我的邀请" to onNavigateToDetail, "收益统计" to onNavigateToType, "我的钱包" to onNavigateToSettings, "邀请规则" to onNavigateToIntro)
                            .forEach { (label, action) -> Text(label, color = accent, fontSize = 14.sp, modifier = Modifier.clickable(onClick = action).padding(vertical = 6.dp)) }
                    }
                }
                if (sharing) {
                    ShareSheet(
                        viewModel.wechatManager, data.shareInfo, data.shareInfo.title.ifEmpty { "邀请你一起来赚钱" },
                        data.shareInfo.description.ifEmpty { "填写我的邀请码，一起领奖励" }, true, { sharing = false }, viewModel::onShareChannel,
                        viewModel::copyInviteLink, { sharing = false; onNavigateToIntro() }
                    )
                }
            }
        }
    }

    /** Route agent_invitation: the invite code and invitation count; the button calls [onInvite]. */
    @Composable @JvmStatic
    fun AgentHomeScreen(onBack: () -> Unit, onInvite: () -> Unit, viewModel: AgentViewModel? = null) {
        val vm = viewModel ?: hiltViewModel<AgentViewModel>()
        val state by vm.uiState.collectAsState()
        Column(Modifier.fillMaxSize().background(page)) {
            TitleBar("邀请记录", onBack)
            Status(state.isLoading, state.errorMessage, vm::reload)
            state.data?.let { data ->
                Card {
                    Text("邀请码 " + data.inviteCode, fontSize = 16.sp, fontWeight = FontWeight.W600)
                    Text("已邀请 " + data.invitedCount + " 人，累计收益 ¥" + money(data.totalIncome), color = muted, fontSize = 13.sp)
                    Button(onInvite, Modifier.fillMaxWidth()) { Text("继续邀请") }
                }
            }
        }
    }

    /** Route my_invitation: invitations from AgentHistoryState; its invite button's route goes to [onViewAgentList]. */
    @Composable @JvmStatic
    fun AgentDetail(onBack: () -> Unit, onViewAgentList: () -> Unit, tabs: AgentHistoryState? = null) {
        val viewModel = tabs ?: hiltViewModel<AgentHistoryState>()
        val state by viewModel.uiState.collectAsState()
        LaunchedEffect(viewModel) { viewModel.navigation.collect { onViewAgentList() } }
        Column(Modifier.fillMaxSize().background(page)) {
            TitleBar("我的邀请", MyInvitationClickAction(viewModel, onBack, 1) as () -> Unit)
            Status(state.isLoading, state.errorMessage, MyInvitationRetryAction(viewModel, 0) as () -> Unit)
            state.data?.let { data ->
                Card {
                    Text("邀请码 " + data.inviteCode, fontSize = 16.sp, fontWeight = FontWeight.W600)
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Column { Text("邀请人数", color = muted, fontSize = 12.sp); Text(data.invitedCount.toString(), fontSize = 18.sp, fontWeight = FontWeight.W600) }
                        Amount("今日收益", data.todayIncome)
                        Amount("累计收益", data.totalIncome)
                    }
                }
                Button(MyInvitationRetryAction(viewModel, 1) as () -> Unit, Modifier.padding(16.dp).fillMaxWidth()) { Text("邀请好友") }
            }
        }
    }

    /** Route agent_invite_rules: the agent's invite code above the rules page. */
    @Composable @JvmStatic
    fun AgentDetailScreen(onBack: () -> Unit, viewModel: AgentDetailState? = null) {
        val vm = viewModel ?: hiltViewModel<AgentDetailState>()
        val code by vm.inviteCode.collectAsState()
        Column(Modifier.fillMaxSize().background(page)) {
            TitleBar("邀请规则", onBack)
            code?.let { Text("我的邀请码 $it", color = accent, modifier = Modifier.padding(horizontal = 16.dp)) }
            AndroidView({ WebView(it).apply { loadUrl(vm.rulesUrl) } }, Modifier.fillMaxSize())
        }
    }

    /** Route agent_income_stats: the income cards and bills; a bill's date goes to [onDateClick]. */
    @Composable @JvmStatic
    fun AgentList(onBack: () -> Unit, onDateClick: (String) -> Any?, navController: AgentInputState? = null) {
        val viewModel = navController ?: hiltViewModel<AgentInputState>()
        val state by viewModel.uiState.collectAsState()
        val teamList: MutableState<Any?> = remember { mutableStateOf(null) }
        Column(Modifier.fillMaxSize().background(page)) {
            TitleBar("收益统计", onBack)
            Status(state.isLoading, state.errorMessage, viewModel::retry)
            state.data?.let { stats ->
                Box(Modifier.fillMaxSize()) {
                    AgentIncomeStatsContent(stats, viewModel, { viewModel.trackBillClick(it.date); onDateClick(it.date) }, teamList)
                }
                if (teamList.value == TEAM_LIST) {
                    AlertDialog(
                        onDismissRequest = { teamList.value = null },
                        title = { Text(stats.teamIncome.title.ifEmpty { "团队收益" }) },
                        text = { Text("今日 ¥" + money(stats.teamIncome.todayIncome) + "\n累计 ¥" + money(stats.teamIncome.totalIncome)) },
                        confirmButton = { TextButton({ teamList.value = null }) { Text("知道了") } },
                    )
                }
            }
        }
    }

    /** Route agent_daily_income?date=: one day's income and its entries (today without a date). */
    @Composable @JvmStatic
    fun AgentByDate(date: String?, onBack: () -> Unit, bridges: AgentMessageState? = null) {
        val viewModel = bridges ?: hiltViewModel<AgentMessageState>()
        val state by viewModel.uiState.collectAsState()
        LaunchedEffect(viewModel, date) { viewModel.retryDailyIncome(date) }
        Column(Modifier.fillMaxSize().background(page)) {
            TitleBar("每日收益", onBack)
            Status(state.isLoading, state.errorMessage) { viewModel.viewModelScope.launch { viewModel.retryDailyIncome(date) } }
            state.data?.let { day ->
                Card {
                    Text(day.date, color = muted, fontSize = 13.sp)
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Amount("总收益", day.totalIncome)
                        Amount("推广收益", day.promotionIncome)
                        Amount("团队收益", day.teamIncome)
                    }
                }
                LazyColumn {
                    items(day.records) { record ->
                        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                            Column { Text(record.source, fontSize = 14.sp); Text(record.time, color = muted, fontSize = 12.sp) }
                            Text("+¥" + money(record.amount), color = accent, fontSize = 14.sp)
                        }
                    }
                }
            }
        }
    }

    /** Route my_wallet: balance, payment methods and amounts, the withdraw button; [onClearData] opens the earnings detail. */
    @Composable @JvmStatic
    fun AgentSettings(onBack: () -> Unit, onClearData: () -> Unit, tab: AgentPromptState? = null) {
        val viewModel = tab ?: hiltViewModel<AgentPromptState>()
        val state by viewModel.uiState.collectAsState()
        val message by viewModel.messageHolder.message.collectAsState()
        val context = LocalContext.current
        LaunchedEffect(message) { message?.let { ToastUtils.show(context, 0, it); viewModel.messageHolder.consume() } }
        val selectedType = state.selectedType ?: state.methods.firstOrNull()?.type
        val method = state.methods.firstOrNull { it.type == selectedType }
        Column(Modifier.fillMaxSize().background(page).verticalScroll(rememberScrollState())) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) { TitleBar("我的钱包", onBack) }
                Text("收益明细", color = accent, fontSize = 14.sp, modifier = Modifier.clickable(onClick = onClearData).padding(12.dp))
            }
            Status(state.isLoading, state.errorMessage, AgentWalletClickAction(viewModel, 1) as () -> Unit)
            Card { Amount("可提现余额", state.balance) }
            Card {
                Text("提现方式", fontWeight = FontWeight.W600)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    state.methods.forEach { m -> Choice(m.name, m.type == selectedType) { viewModel.selectMethod(m.type) } }
                }
                Text("提现金额", fontWeight = FontWeight.W600)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val options = method?.options.orEmpty()
                    val selectedId = state.selectedAmountId ?: options.firstOrNull()?.id
                    options.forEach { o -> Choice("¥" + money(o.amount), o.id == selectedId) { viewModel.selectAmount(o.id) } }
                }
            }
            Button(AgentWalletClickAction(viewModel, 0) as () -> Unit, Modifier.padding(16.dp).fillMaxWidth(), !state.isLoading && !state.isSubmitting) {
                Text(if (state.isSubmitting) "提交中…" else "立即提现")
            }
        }
    }

    @Composable
    private fun Choice(label: String, selected: Boolean, onClick: () -> Unit) {
        Text(
            label, color = if (selected) Color.White else Color(0xFF333333), fontSize = 14.sp,
            modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(if (selected) accent else page).clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 8.dp)
        )
    }

    /** Route my_earnings: balance and income from AgentSessionState, then the wallet detail, paged. */
    @Composable @JvmStatic
    fun AgentIntro(onBack: () -> Unit, navController: AgentSessionState? = null) {
        val viewModel = navController ?: hiltViewModel<AgentSessionState>()
        val detail = hiltViewModel<AgentShareState>()
        val state by viewModel.uiState.collectAsState()
        val bills by detail.uiState.collectAsState()
        Column(Modifier.fillMaxSize().background(page)) {
            TitleBar("我的收益") { viewModel.trackBack(); onBack() }
            Status(state.isLoading, state.errorMessage, viewModel::reload)
            state.data?.let { data ->
                Card {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Amount("可提现", data.balance)
                        Amount("今日收益", data.todayIncome)
                        Amount("累计收益", data.totalIncome)
                    }
                }
            }
            bills.errorMessage?.let { Text(it, color = Color(0xFFE5484D), modifier = Modifier.padding(16.dp).clickable(onClick = detail::loadFirstPage)) }
            LazyColumn {
                items(bills.items) { bill ->
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                        Column { Text(bill.title, fontSize = 14.sp); Text(bill.time, color = muted, fontSize = 12.sp) }
                        Text((if (bill.amount >= 0) "+¥" else "-¥") + money(kotlin.math.abs(bill.amount)), color = if (bill.amount >= 0) accent else muted, fontSize = 14.sp)
                    }
                }
                item {
                    val footer = if (bills.isLoadingMore) "加载中…" else if (bills.hasMore) "加载更多" else "没有更多了"
                    Text(footer, color = muted, fontSize = 13.sp, modifier = Modifier.fillMaxWidth().clickable(onClick = detail::loadMore).padding(16.dp))
                }
            }
        }
    }
}
