@file:JvmName("CaipuScreens")

package com.zq.zqbao.feature.caipumine

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.IntentFilter
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.app.feature.novel.DisposableCleanup
import com.app.feature.novel.showFeed
import kotlinx.coroutines.CoroutineScope
import util.ToastUtils

// The mine tab's screens: the page, its action row and its menu sections.

/**
 * The mine page over [viewModel]: the user (uid copied on tap), the VIP and wallet entries and
 * the menu: each entry runs the callback it was given (withdraw opens its route through
 * [onSelect]) after the view model records its click, and the feed ad's slot. Each time [flag]
 * (the page shown) turns true [FeedAdLoadCoroutine] refreshes the user and loads the feed ad; while
 * it is shown the user-refresh broadcast reloads the user ([MineScreenReceiver]).
 */
@Composable
fun MineScreen(
    flag: Boolean,
    action1: () -> Unit, action2: () -> Unit, action3: () -> Unit, action4: () -> Unit,
    onSelect: (String) -> Unit,
    action5: () -> Unit,
    content: (String, String) -> Unit,
    action6: () -> Unit, action7: () -> Unit, action8: () -> Unit, action9: () -> Unit,
    action10: () -> Unit, action11: () -> Unit, action12: () -> Unit, action13: () -> Unit,
    action14: () -> Unit, action15: () -> Unit, action16: () -> Unit, action17: () -> Unit,
    action18: () -> Unit, action19: () -> Unit,
    viewModel: CaipuMineState,
) {
    val context = LocalContext.current
    val user = viewModel.cachedUser.collectAsState().value?.user
    val message = viewModel.message.collectAsState().value
    val showVip = viewModel.showBottomTab.collectAsState().value
    // A guest (no account yet, or the server's guest role) logs in from the name or the login entry.
    val guest = user == null || user.role == "guest"
    val feed = viewModel.splash.collectAsState().value
    val activity = context as? Activity
    if (activity != null) {
        LaunchedEffect(flag, block = FeedAdLoadCoroutine(flag, viewModel, activity, LocalConfiguration.current.screenWidthDp - 32f) as suspend CoroutineScope.() -> Unit)
    }
    DisposableEffect(flag) {
        if (!flag) return@DisposableEffect onDispose {}
        val receiver = MineScreenReceiver(viewModel)
        ContextCompat.registerReceiver(context, receiver, IntentFilter("com.solnoza.fhxsjsb.action.USER_REFRESH"), ContextCompat.RECEIVER_NOT_EXPORTED)
        DisposableCleanup(2, context, receiver)
    }
    Column(Modifier.fillMaxSize().background(Color(0xFFF6F6F6)).statusBarsPadding().verticalScroll(rememberScrollState())) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                user?.name?.takeIf { it.isNotBlank() } ?: "未登录", fontSize = 20.sp, fontWeight = FontWeight.Bold,
                modifier = if (guest) Modifier.clickable(onClick = tracked(viewModel, 10, action1)) else Modifier,
            )
            val uid = user?.uid.orEmpty()
            if (uid.isNotEmpty()) {
                Text(
                    "ID: $uid  复制",
                    color = Color(0xFF666666),
                    fontSize = 13.sp,
                    modifier = Modifier.clickable {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("uid", uid))
                        ToastUtils.show(context, android.widget.Toast.LENGTH_SHORT, "已复制")
                    },
                )
            }
            message?.let { Text(it, color = Color(0xFFE64340), fontSize = 12.sp) }
        }
        if (guest) {
            MineSection(0, "登录", "登录后同步金币与记录", "去登录", "", "", 1f, tracked(viewModel, 10, action19), {}, {})
        }
        if (showVip) {
            MineSection(0, "会员中心", "查看会员等级与权益", "去看看", "", "", 1f, tracked(viewModel, 0, action18), {}, {})
        }
        MineActions(tracked(viewModel, 3) { onSelect("fuli_member_withdraw") }, tracked(viewModel, 1, action11), tracked(viewModel, 2, action15))
        if (feed.visible) {
            MineFeedAd(feed.showToken) { container ->
                viewModel.advHelper.showFeed(container, "default") { viewModel.onSplashTimeout(feed.showToken) }
            }
        }
        Row(Modifier.fillMaxWidth().padding(16.dp, 4.dp).background(Color.White), horizontalArrangement = Arrangement.SpaceEvenly) {
            MineCommonToolContent(MineCommonTool("我的收藏", 0, tracked(viewModel, 6, action6)))
            MineCommonToolContent(MineCommonTool("预约领奖", 0, tracked(viewModel, 5, action13)))
        }
        MineSection(1, "意见反馈", "", "", "", "", 1f, tracked(viewModel, 7, action2), {}, {})
        MineSection(1, "关于我们", "", "", "", "", 1f, tracked(viewModel, 8, action3), {}, {})
        MineSection(1, "主题设置", "", "", "", "", 1f, tracked(viewModel, 9, action5), {}, {})
        val menu = listOf(
            "我的反馈" to action4,
            "青少年模式" to action7,
            "搜索菜谱" to action8,
            "吃饭补贴" to action9,
            "饮食记录" to action10,
            "答题" to action14,
            "等级说明" to action12,
            "用户协议" to { content("用户协议", viewModel.prefs.userAgreementUrl()) },
            "隐私协议" to { content("隐私协议", viewModel.prefs.privacyPolicyUrl()) },
        )
        menu.forEach { (title, onClick) ->
            MineSection(1, title, "", "", "", "", 1f, {
                viewModel.onMenuClick(title)
                onClick()
            }, {}, {})
        }
    }
}

/** [onClick] after [viewModel] records the click that [ViewModelClickAction]'s [kind] names. */
@Suppress("UNCHECKED_CAST")
private fun tracked(viewModel: CaipuMineState, kind: Int, onClick: () -> Unit) = ViewModelClickAction(viewModel, onClick, kind) as () -> Unit

/** One tool entry: its title; a tap runs its click. */
@Composable
fun MineCommonToolContent(tool: MineCommonTool) {
    Column(Modifier.clickable(onClick = tool.onClick).padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(tool.title, fontSize = 13.sp)
    }
}

/** The feed ad's slot for load [showToken]: [AdBannerLoader] hands its container to [onLayout], which renders the ad in it. */
@Composable
fun MineFeedAd(showToken: Long, onLayout: (FrameLayout) -> Unit) {
    val context = LocalContext.current
    val layout = remember { FrameLayout(context) }
    LaunchedEffect(showToken, block = AdBannerLoader(onLayout, layout, null) as suspend CoroutineScope.() -> Unit)
    AndroidView({ layout }, Modifier.fillMaxWidth().padding(16.dp, 8.dp))
}

/** The wallet row: withdraw, then the coin and the cash records. */
@Composable
fun MineActions(onAction1: () -> Unit, onAction2: () -> Unit, onAction3: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        listOf("去提现" to onAction1, "金币记录" to onAction2, "现金记录" to onAction3).forEach { (label, onClick) ->
            Text(label, fontWeight = FontWeight.Medium, modifier = Modifier.clickable(onClick = onClick).padding(8.dp))
        }
    }
}

/**
 * One section row: [title] and [subtitle] on the left, [label] on the right; a tap runs
 * [onClick1]. Type 0 is a highlighted card, any other a plain menu row.
 */
@Composable
fun MineSection(
    type: Int, title: String, subtitle: String, label: String, hint: String, extra: String, weight: Float,
    onClick1: () -> Unit, onClick2: () -> Unit, onClick3: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .background(if (type == 0) Color(0xFFFFF6E0) else Color.White)
            .clickable(onClick = onClick1)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(weight)) {
            Text(title, fontSize = 15.sp, fontWeight = if (type == 0) FontWeight.Bold else FontWeight.Normal)
            if (subtitle.isNotEmpty()) Text(subtitle, color = Color(0xFF999999), fontSize = 12.sp)
        }
        if (label.isNotEmpty()) Text(label, color = Color(0xFF666666), fontSize = 13.sp)
    }
}
