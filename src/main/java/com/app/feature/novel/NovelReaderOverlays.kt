package com.app.feature.novel

import android.media.MediaPlayer
import android.media.RingtoneManager
import android.widget.FrameLayout
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.zq.zqbao.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** The coin's flight: up from the middle of the page, then to the top right where the reader shows its coins. */
private val coinKeyframes = listOf(
    ReaderHaimaCoinKeyframe(0f, 8f, 0.45f, 0.55f, 0.45f, 0.45f, 1.4f, 0f),
    ReaderHaimaCoinKeyframe(8f, 20f, 0.45f, 0.45f, 0.45f, 0.42f, 1.2f, 180f),
    ReaderHaimaCoinKeyframe(20f, 36f, 0.45f, 0.42f, 0.85f, 0.02f, 0.6f, 360f),
)

/** What the reader's earn-cash entry opens after its click is reported: the main screen's full-screen welfare page. */
val LocalOpenFuliPage = staticCompositionLocalOf<() -> Unit> { {} }

/**
 * The reader's rewards and ads over its page. Entering queries today's chests and preloads the reader's
 * banner, feed and interstitial; a chapter change shows the chapter interstitial when the reward config allows it and
 * asks for that chapter's feed. Granted coins fly with a sound; the chest countdown and earn-cash entries
 * float on the right; the reader banner sits at the bottom. Review mode hides the entries and the banner (the ad
 * calls themselves also refuse in review mode).
 */
@Composable
fun NovelReaderOverlays(book: BookItem, chapterIndex: Int, viewModel: NovelViewModel) {
    val context = LocalContext.current
    val activity = remember(context) { NovelScreenComponents.findActivity(context) }
    val review = viewModel.popupConfigFlow.collectAsState().value.isReviewMode
    val rewardConfig = viewModel.homeStateFlow.collectAsState().value.rewardConfig
    val feedState = viewModel.feedStateFlow.collectAsState().value
    val popupState = remember { mutableStateOf("None") }
    val requestedFeeds = remember(book.id) { mutableSetOf<Int>() }
    val interstitialPending = remember { mutableStateOf(false) }
    val shownChapter = remember(book.id) { mutableStateOf(chapterIndex) }
    val logEvent: (String, String, String, String) -> Unit = { kind, action, source, extra ->
        viewModel.trackPopupEvent("小说阅读", kind, action, source, extra)
    }

    LaunchedEffect(book.id) {
        viewModel.preloadReaderAds(activity, "reader_enter")
        viewModel.preloadInterstitial(activity, "reader_enter", "novel_ad_interstitial", 73, "", "")
        ChestStatusQuery(viewModel, "小说阅读")(this)
    }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(book.id) {
        (NovelInterstitialAdEffect(!review, rewardConfig.intervalAdEnabled, rewardConfig.chapterAdEnabled, viewModel, activity, null)
            as suspend CoroutineScope.() -> Unit)(this)
    }
    LaunchedEffect(book.id, chapterIndex) {
        if (shownChapter.value != chapterIndex) {
            shownChapter.value = chapterIndex
            if (rewardConfig.chapterAdEnabled) {
                interstitialPending.value = true
                viewModel.showReaderInterstitial(activity, "chapter_change", rewardConfig.adMinTimeIntervalSeconds) {
                    interstitialPending.value = false
                }
            }
        }
        InterstitialPrefetchCoroutine(
            !review, false, emptySet(), chapterIndex, book, viewModel, feedState, requestedFeeds, activity, interstitialPending,
        ).prefetch()
    }
    val rewardLoading = viewModel.rewardAdLoadingFlow.collectAsState()
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(rewardLoading.value) { (RewardAdLoadingEffect(rewardLoading, null) as suspend CoroutineScope.() -> Unit)(this) }

    val openFuliPage = LocalOpenFuliPage.current
    Box(Modifier.fillMaxSize()) {
        CoinFlight(viewModel)
        if (!review) {
            Column(
                Modifier.align(Alignment.CenterEnd).padding(end = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ChestEntry(viewModel) { ChestRedbagAction(logEvent, {}, popupState, 3).invoke() }
                FloatingEntry("赚现金", Color(0xFFFF8A00)) {
                    NovelEarnCashClickAction(viewModel, book, openFuliPage, 1).invoke()
                }
            }
            ReaderBanner(viewModel, Modifier.align(Alignment.BottomCenter))
        }
    }
    if (popupState.value == "Chest") {
        ChestSheet(viewModel, logEvent, popupState, TreasureBoxClick(viewModel, context, 0), -1)
    }
}

/**
 * The novel home tab's ([kind] 0) or shelf tab's (1) floating entries at its bottom right, none in review mode: the
 * chest countdown opens today's chests (ChestSheet), the red bag its popup, whose watch-ad button is the red-packet
 * entry's click (the rewarded ad). The reward that ad's session pays (its ad_reward push) shows in the reward popup.
 */
@Composable
fun BoxScope.NovelTabEntries(viewModel: NovelViewModel, kind: Int) {
    val context = LocalContext.current
    if (viewModel.popupConfigFlow.collectAsState().value.isReviewMode) return
    val home = kind == 0
    val popupState = remember { mutableStateOf("None") }
    val logEvent: (String, String, String, String) -> Unit = { k, action, source, extra ->
        viewModel.trackPopupEvent((if (home) NovelPage.Home else NovelPage.Bookshelf).title, k, action, source, extra)
    }
    LaunchedEffect(Unit) { ChestStatusQuery(viewModel, (if (home) NovelPage.Home else NovelPage.Bookshelf).title)(this) }
    Column(Modifier.align(Alignment.BottomEnd).padding(end = 10.dp, bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        ChestEntry(viewModel) { ChestRedbagAction(logEvent, {}, popupState, if (home) 3 else 0).invoke() }
        FloatingEntry("红包", Color(0xFFE84A3C)) { PopupActionCallback(logEvent, popupState, if (home) 7 else 5).invoke() }
    }
    val close = { action: Int -> PopupActionCallback(logEvent, popupState, if (home) action else action - 8).invoke() }
    val reward = viewModel.redBagReward.collectAsState().value
    LaunchedEffect(reward) { if (reward != null) popupState.value = "Reward" }
    val closeReward: () -> Unit = { viewModel.redBagReward.value = null; close(8) }
    when (popupState.value) {
        "RedBag" -> AlertDialog(
            onDismissRequest = { close(9) },
            confirmButton = {
                TextButton({ ChestRedbagAction(logEvent, RedPacketEntryClick(viewModel, context, kind), popupState, if (home) 2 else 1).invoke() }) { Text("看视频领红包") }
            },
            dismissButton = { TextButton({ close(10) }) { Text("放弃") } },
            title = {
                Row {
                    Text("红包", Modifier.weight(1f))
                    Text("×", Modifier.clickable { close(11) })
                }
            },
            text = { Text("看一段视频，领取红包奖励") },
        )
        "Chest" -> ChestSheet(viewModel, logEvent, popupState, TreasureBoxClick(viewModel, context, kind), kind)
        "Reward" -> if (reward != null) AlertDialog(
            onDismissRequest = closeReward,
            confirmButton = { TextButton(closeReward) { Text("开心收下") } },
            title = { Text("红包奖励") },
            text = { Text("+${reward.coin.toLong()}金币" + if (reward.cash > 0.0) "  +%.2f元".format(reward.cash) else "") },
        )
    }
}

/** Each coin grant (coinAnimationFlow's version) flies one coin along [coinKeyframes] with the coin sound. */
@Composable
private fun CoinFlight(viewModel: NovelViewModel) {
    val context = LocalContext.current
    val coins = viewModel.coinAnimationFlow.collectAsState().value
    val frame = remember { Animatable(-1f) }
    LaunchedEffect(coins.version) {
        if (coins.version == 0L) return@LaunchedEffect
        runCatching {
            MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.apply {
                setOnCompletionListener(CoinSoundCompletionListener(0))
                start()
            }
        }
        frame.snapTo(0f)
        frame.animateTo(coinKeyframes.last().endFrame, tween(600, easing = LinearEasing))
        frame.snapTo(-1f)
    }
    val now = frame.value
    val key = coinKeyframes.firstOrNull { now >= it.startFrame && now <= it.endFrame } ?: return
    val t = (now - key.startFrame) / (key.endFrame - key.startFrame)
    BoxWithConstraints(Modifier.fillMaxSize()) {
        Column(
            Modifier.offset(maxWidth * (key.startX + (key.endX - key.startX) * t), maxHeight * (key.startY + (key.endY - key.startY) * t))
                .scale(key.scalePercent).rotate(key.rotation * t),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.drawable.coin_particle), null, Modifier.size(32.dp))
            Text("+${coins.amounts.lastOrNull()?.toInt() ?: 0}", color = Color(0xFFFF8A00), fontSize = 13.sp)
        }
    }
}

/** The chest entry: the first unclaimed chest's countdown (ticking down to zero while shown) or "可领取" once one can be opened. */
@Composable
private fun ChestEntry(viewModel: NovelViewModel, onClick: () -> Unit) {
    val chests = viewModel.chestStateFlow.collectAsState().value
    val next = chests.items.firstOrNull { it.status == 1 } ?: chests.items.firstOrNull { it.status == 0 } ?: return
    val left = remember(chests.updatedAt, next) { mutableLongStateOf(chestRemainSeconds(next.remainSeconds, chests.updatedAt, System.currentTimeMillis())) }
    LaunchedEffect(left) {
        while (next.status == 0 && left.longValue > 0) {
            delay(1000L)
            left.longValue--
        }
    }
    val label = if (next.status == 1) "可领取" else formatCountdown(left.longValue)
    FloatingEntry("宝箱\n$label", Color(0xFFB8860B), onClick)
}

/**
 * The chests of today: each waiting one's countdown, a claimable one's watch-ad button, a claimed one's mark. On the
 * home tab ([kind] 0) or the shelf tab (1), a claimable chest also gives the popup's own watch-ad button.
 */
@Composable
private fun ChestSheet(
    viewModel: NovelViewModel,
    logEvent: (String, String, String, String) -> Unit,
    popupState: androidx.compose.runtime.MutableState<String>,
    open: TreasureBoxClick,
    kind: Int,
) {
    val chests = viewModel.chestStateFlow.collectAsState().value
    val tracker = remember { ChestSheetButtonTracker(logEvent, if (kind == 1) 0 else 1) }
    val openChest = { type: Any? -> open.invoke(type) }
    val watchAd = remember { if (kind == 1) ChestSheetClickAction(openChest, logEvent, popupState) else ChestSheetClickAction(logEvent, openChest, popupState) }
    val close: () -> Unit = { if (kind < 0) popupState.value = "None" else PopupActionCallback(logEvent, popupState, if (kind == 0) 6 else 4).invoke() }
    AlertDialog(
        onDismissRequest = { close() },
        confirmButton = {
            if (kind >= 0 && chests.items.any { it.status == 1 }) {
                val popupWatchAd = if (kind == 1) ChestPopupWatchAdAction(openChest, logEvent, popupState) else ChestPopupWatchAdAction(logEvent, openChest, popupState)
                TextButton({ popupWatchAd.invoke() }) { Text("看视频开宝箱") }
            }
            TextButton({ close() }) { Text("关闭") }
        },
        title = { Text("阅读宝箱") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                chests.items.forEach { chest ->
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text("宝箱${chest.taskType}", Modifier.weight(1f))
                        when (chest.status) {
                            1 -> TextButton({
                                tracker("claimable", "看视频开宝箱", "reader_chest_${chest.taskType}")
                                watchAd.invoke(chest.taskType)
                            }) { Text("看视频开宝箱") }
                            2 -> Text("已领取", color = Color(0xFF999999))
                            else -> Text("再读" + formatCountdown(chestRemainSeconds(chest.remainSeconds, chests.updatedAt, System.currentTimeMillis())))
                        }
                    }
                }
            }
        },
    )
}

@Composable
private fun FloatingEntry(label: String, color: Color, onClick: () -> Unit) {
    Box(
        Modifier.clip(RoundedCornerShape(24.dp)).background(color).clickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = Color.White, fontSize = 12.sp)
    }
}

/**
 * The reader banner once the ViewModel holds a loaded one for this page: its container asks showBanner to attach the
 * ad (BannerAttachRetryJob retries while no view came); a render failure or the ad's own close hides it.
 */
@Composable
private fun ReaderBanner(viewModel: NovelViewModel, modifier: Modifier) {
    val banner = viewModel.bannerStateFlow.collectAsState().value
    if (!banner.visible) return
    val container = remember { mutableStateOf<FrameLayout?>(null) }
    val visible = remember { mutableStateOf(true) }
    val size = remember { mutableStateOf(IntSize.Zero) }
    val attach = remember(banner.showToken) { mutableStateOf<(FrameLayout) -> Unit>({ viewModel.showBanner(it, banner.showToken) { visible.value = false } }) }
    LaunchedEffect(banner.showToken, size.value) {
        BannerAttachRetryJob(true, banner.showToken, { visible.value = false }, container, visible, size, attach)()
    }
    if (!visible.value) return
    AndroidView(
        factory = { FrameLayout(it) },
        modifier = modifier.fillMaxWidth().height(50.dp).onSizeChanged { size.value = it },
        update = { BannerLayoutCallback(banner.showToken, size.value.width, size.value.height, container).invoke(it) },
    )
}

/** A chest's countdown [remainSeconds] as pushed at [updatedAt], less the seconds since; never below zero. */
internal fun chestRemainSeconds(remainSeconds: Long, updatedAt: Long, now: Long): Long =
    (remainSeconds - (now - updatedAt).coerceAtLeast(0L) / 1000L).coerceAtLeast(0L)

private fun formatCountdown(seconds: Long): String = "%02d:%02d".format(seconds / 60, seconds % 60)
