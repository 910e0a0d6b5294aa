/*
 * Renders the app's main screen: a column of lazily created keep-alive tab pages above a bottom
 * navigation bar, with a full-screen welfare page, an upgrade dialog, a global popup host and an
 * exit confirmation layered over it in one Box. MainScreen collects MainViewModel flows (current
 * tab, home flag, tab visibility, upgrade and download state) as Compose State. From the current
 * tab it works out whether that tab's content is ready, whether popups may show and which page id
 * to report. Tab clicks only call switchTab on the view model; the new index comes back through
 * currentTab, which then reveals, creates and reports the chosen page.
 */
package com.solnoza.fhxsjsb.feature.main

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.solnoza.fhxsjsb.MainActivity
import com.zq.zqbao.data.remote.model.VersionCheckResponse
import tracking.EventTracker
import com.zq.zqbao.feature.fuli.FuliScreen
import com.zq.zqbao.feature.fuli.FuliViewModel
import app.widget.AppText
import app.common.GlobalFuliPopupHost
import app.style.AppConfig
import app.style.appTheme
import upgrade.AppUpgradeDialog

/**
 * Every tab id the bar knows; isTabVisible rejects any id outside this list, so an id missing here
 * is never shown even if the visibility map enables it.
 */
val allTabIds = listOf(
    0,
    1,
    2,
    3,
)

// 首页与书架两个 Tab
val specialTabIds = setOf(
    0,
    1,
)

/**
 * Decides one tab's visibility in three steps: unknown ids are hidden, tab 0 is hidden whenever
 * isFuliTabVisible is false, and otherwise the map entry decides, with a missing entry counting as
 * visible. Example: id 2 with an empty map gives true; id 0 with isFuliTabVisible false gives
 * false even if the map says true.
 */
fun isTabVisible(
    id: Int,
    isFuliTabVisible: Boolean,
    visibility: Map<Int, Boolean>,
): Boolean {
    if (id !in allTabIds) return false
    if (id == 0) {
        if (!isFuliTabVisible) return false
    }
    return visibility[id] ?: true
}

/**
 * 底部导航栏，按配置显示各 Tab
 */
@Composable
fun AppBottomNavBar(
    openIndex: Int,
    isFuliTabVisible: Boolean,
    tabBarIdToShow: Map<Int, Boolean>,
    onTabClick: (Int) -> Unit,
) {
    // Dimension scale from the app config; the bar height and each tab's icon size are multiplied
    // by it.
    val It = AppConfig.current
    val density = It.dimens.scale

    val selectedColor = Color(0xFFE8C339)
    val unselectedColor = Color(0xFF9D9D9D)

    // Base bar height before scaling; with a scale of 1.5 the bar becomes 90 dp. The background is
    // applied before navigationBarsPadding, so the white also fills the inset area and the scaled
    // height is added above it.
    val navHeightDp = 60.0f

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .navigationBarsPadding()
            .height((navHeightDp * density).dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One shared weight modifier gives each visible tab an equal share of the width, so hiding
        // a tab widens the rest instead of leaving a gap.
        val barMods = Modifier.weight(1f)

        // Each tab is emitted only if isTabVisible passes, and selection is a plain comparison of
        // openIndex with the tab's id, so an openIndex pointing at a hidden tab leaves no tab
        // highlighted.
        if (isTabVisible(0, isFuliTabVisible, tabBarIdToShow)) {
            NavTabItem(
                modifier = barMods,
                iconRes = 2131231433,
                label = "首页",
                selected = openIndex == 0,
                density = density,
                selectedIconRes = 2131231434,
                selectedColor = selectedColor,
                unselectedColor = unselectedColor,
                iconScale = 1.0f,
                onClick = { onTabClick(0) },
            )
        }
        if (isTabVisible(1, isFuliTabVisible, tabBarIdToShow)) {
            NavTabItem(
                modifier = barMods,
                iconRes = 2131231437,
                label = "书架",
                selected = openIndex == 1,
                density = density,
                selectedIconRes = 2131231438,
                selectedColor = selectedColor,
                unselectedColor = unselectedColor,
                iconScale = 1.0f,
                onClick = { onTabClick(1) },
            )
        }
        if (isTabVisible(2, isFuliTabVisible, tabBarIdToShow)) {
            // The earn tab passes 0 as its selected icon, so NavTabItem keeps its normal icon when
            // selected; it is the only tab that draws a badge.
            NavTabItem(
                modifier = barMods,
                iconRes = 2131231432,
                label = "赚钱",
                selected = openIndex == 2,
                density = density,
                selectedIconRes = 0,
                selectedColor = selectedColor,
                unselectedColor = unselectedColor,
                showBadge = true,
                badgeRes = 2131689529,
                iconScale = 1.0f,
                onClick = { onTabClick(2) },
            )
        }
        if (isTabVisible(3, isFuliTabVisible, tabBarIdToShow)) {
            NavTabItem(
                modifier = barMods,
                iconRes = 2131231435,
                label = "我的",
                selected = openIndex == 3,
                density = density,
                selectedIconRes = 2131231436,
                selectedColor = selectedColor,
                unselectedColor = unselectedColor,
                iconScale = 1.0f,
                onClick = { onTabClick(3) },
            )
        }
    }
}

/**
 * 单个底部导航 Tab
 */
@Composable
fun NavTabItem(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    label: String,
    selected: Boolean,
    density: Float,
    @DrawableRes selectedIconRes: Int = 0,
    selectedColor: Color?,
    unselectedColor: Color?,
    showBadge: Boolean = false,
    badgeRes: Int = 0,
    iconScale: Float,
    onClick: () -> Unit,
) {

    // A remembered interaction source with indication null makes the whole column clickable
    // without a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
            .padding(vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Icon size scales with density, e.g. 28 × 1.2 = 33.6 dp.
        val iconSize = (28f * density).dp
        // Uses the selected icon only when the tab is selected and one is given, otherwise the
        // normal icon; 0 means no resource, and the Image below is then skipped.
        var currentIconRes = if (selected && selectedIconRes != 0) {
            selectedIconRes
        } else if (iconRes != 0) {
            iconRes
        } else 0
        Box(modifier = Modifier.size(iconSize), contentAlignment = Alignment.Center) {
            if (currentIconRes != 0) {
                // Unselected icons take iconScale as their alpha; AppBottomNavBar passes 1.0 for
                // every tab, so its icons stay fully opaque either way.
                Image(
                    painter = painterResource(currentIconRes),
                    contentDescription = label,
                    modifier = Modifier
                        .size(iconSize)
                        .alpha(if (selected) 1f else iconScale),
                    contentScale = ContentScale.Fit,
                )
            }

            // The badge is aligned to the icon box's top-end corner and then shifted 20 dp right
            // and 10 dp up, so it sits partly outside the box; Box does not clip by default, so
            // that part still draws.
            if (showBadge && badgeRes != 0) {
                Image(
                    painter = painterResource(badgeRes),
                    contentDescription = "可提现",
                    modifier = Modifier
                        .size(36.dp, 18.dp)
                        .align(Alignment.TopEnd)
                        .offset(x = 20.dp, y = (-10).dp),
                )
            }
        }
        Spacer(Modifier.height(2.dp))
        val appStyle = appTheme()
        AppText(
            text = label,
            style = TextStyle(
                fontSize = appStyle.fontSizes.tabLabel,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            ),
            color = if (selected) {
                // A null color falls back to the theme's primary text color when selected and its
                // secondary text color otherwise.
                selectedColor ?: appTheme().textPrimary
            } else {
                unselectedColor ?: appTheme().textSecondary
            },
        )
    }
}

/**
 * 保活 Tab 页：隐藏时不销毁内容，只移出屏幕、透明并置于底层
 */
@Composable
fun KeepAliveTabPage(
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    // Hidden pages stay in composition and keep their state, but are shifted 10000 dp to the
    // right, made fully transparent and placed below the visible page with a lower zIndex.
    val radio = 1.0f
    val offset = if (visible) 0.dp else 10000.dp
    val alpha = if (visible) radio else 0.0f
    val zidx = if (visible) 1.0f else 0.0f
    Box(
        modifier = Modifier
            .fillMaxSize()
            .offset(x = offset)
            .alpha(alpha)
            .zIndex(zidx),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

/**
 * 返回退出确认弹窗
 */
@Composable
fun MainExitConfirmDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Back press and outside taps are disabled and onDismissRequest does nothing, so the dialog
    // closes only through the callbacks given to ExitConfirmContent.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    ) {
        ExitConfirmContent(onConfirm, onDismiss)
    }
}

/**
 * 主界面：Tab 切换、底部导航栏、页面容器、福利页浮层、升级弹窗、退出确认弹窗
 */
@Composable
fun MainScreen(
    onAction1: () -> Unit,
    onAction2: () -> Unit,
    onAction3: () -> Unit,
    onAction4: () -> Unit,
    onAction5: () -> Unit,
    onAction6: () -> Unit,
    onInput1: (String) -> Unit,
    onInput2: (String, String) -> Unit,
    onInput3: (String) -> Unit,
    onAction7: () -> Unit,
    onAction8: () -> Unit,
    onAction9: () -> Unit,
    onAction10: () -> Unit,
    onAction11: () -> Unit,
    onAction12: () -> Unit,
    onAction13: () -> Unit,
    onAction14: () -> Unit,
    onAction15: () -> Unit,
    onAction16: () -> Unit,
    onAction17: () -> Unit = {},
    onAction18: () -> Unit = {},
    onAction19: () -> Unit,
    onAction20: () -> Unit,
    onAction21: (String, String) -> Unit,
    onAction22: (String) -> Unit,
    onAction23: () -> Unit,
    onAction24: (Int, Int) -> Unit,
    viewModel: MainViewModel,
) {
    val context = LocalContext.current

    val delegate = viewModel

    val lifecycleOwner = LocalLifecycleOwner.current

    // 沿 ContextWrapper 链查找 MainActivity，找不到则不渲染
    val activityDelegate = remember(context) {
        // Walks baseContext links outward from the composition context until a MainActivity is
        // found; reaching a context that is not a ContextWrapper ends the loop with null, and the
        // elvis return then emits nothing at all.
        var ctx: Context? = context
        while (ctx != null) {
            if (ctx is MainActivity) break
            ctx = (ctx as? ContextWrapper)?.baseContext
        }
        ctx as? MainActivity
    } ?: return

    // 福利页浮层显隐
    val showFuliPage = remember { mutableStateOf(false) }

    // Upgrade flag, version info and download progress feed the AppUpgradeDialog block; the flag
    // also blocks the exit dialog on back press and is passed to GlobalFuliPopupHost.
    val showUpgradeDialog = delegate.showUpgradeDialog.collectAsState()
    val versionInfo = delegate.versionInfo.collectAsState()
    val downloadState = delegate.downloadState.collectAsState()

    // One FuliViewModel and one EventTracker are shared by the earn tab, the welfare overlay and
    // the popup host.
    val fuliViewModel: FuliViewModel = hiltViewModel()
    val eventTracker = remember { EventTracker() }

    // The exit dialog and popup-showing flags survive configuration changes through
    // rememberSaveable, while showFuliPage and the readiness flags below start over.
    val exitDialog = rememberSaveable { mutableStateOf(false) }
    val fuliPopupShowing = rememberSaveable { mutableStateOf(false) }

    val openIndex = delegate.currentTab.collectAsState()
    val novelHomeEnabled = delegate.novelHomeEnabled.collectAsState()
    val tabVisibility = delegate.tabVisibility.collectAsState()

    // Readiness flags handed as MutableState to the tab contents; the earn tab starts ready and
    // the novel tabs start not ready.
    val earnContentReady = remember { mutableStateOf(true) }
    val novelContentReady = remember { mutableStateOf(false) }
    val earnTabState = delegate.earnTabState.collectAsState()

    // pageTag names the visible page; the home and bookshelf tags stay null until novel content is
    // ready, and the home tag also needs the home flag, e.g. tab 0 with the flag off gives null.
    val currentTab = readTabIndex(openIndex)
    val homeEnabled = readFlagState(novelHomeEnabled)
    val novelReady = readPopupState(novelContentReady)
    val pageTag = when (currentTab) {
        0 -> if (homeEnabled && novelReady) "main_tab_novel_home" else null
        1 -> if (novelReady) "main_tab_bookshelf" else null
        2 -> "main_tab_earn"
        3 -> "main_tab_mine"
        else -> null
    }

    // 当前 Tab 内容是否已就绪
    val tabContentReady = if (readTabIndex(openIndex) in specialTabIds) {
        // Tabs 0 and 1 share novelContentReady, tab 2 uses earnContentReady and any other index
        // counts as ready; this value gates the nav bar, the popups and exposure reporting.
        readPopupState(novelContentReady)
    } else if (readTabIndex(openIndex) == 2) {
        earnContentReady.value
    } else {
        true
    }
    // popupAllowed and popupBlocked are exact negations of each other; both go to
    // GlobalFuliPopupHost.
    val popupAllowed = !readBoolState(showFuliPage) && tabContentReady
    val popupBlocked = readBoolState(showFuliPage) || !tabContentReady

    // 各 Tab 首次进入后才挂载
    val homeTabsCreated = remember {
        // Initial values mirror the tab open at first composition, so the starting tab mounts at
        // once; the LaunchedEffect further down sets the flags for tabs opened later, and nothing
        // sets them back to false, so a created page stays composed.
        mutableStateOf(
            readTabIndex(openIndex) in specialTabIds &&
                (readTabIndex(openIndex) != 0 || readFlagState(novelHomeEnabled))
        )
    }
    val earnTabCreated = remember { mutableStateOf(readTabIndex(openIndex) == 2) }
    val mineTabCreated = remember { mutableStateOf(readTabIndex(openIndex) == 3) }

    // Any open dialog or popup makes a back press do nothing; while the welfare overlay is showing
    // the handler is disabled entirely, leaving back presses to other handlers.
    val dialogShowing = exitDialog.value || showUpgradeDialog.value || fuliPopupShowing.value

    BackHandler(enabled = !readBoolState(showFuliPage)) {
        if (!dialogShowing) {
            exitDialog.value = true
        }
    }

    // Exposure counts as visible only when the view model has a page id for the tab and the tab
    // content is ready; the TabExposure value is the key of the reporting LaunchedEffect below.
    val pageId = delegate.pageIdForTab(readTabIndex(openIndex))
    val exposure = TabExposure(pageId != null && tabContentReady, pageId)
    // rememberUpdatedState lets the lifecycle observer, created once per owner, read the latest
    // exposure and callback without being registered again.
    val latestExposure = rememberUpdatedState(exposure)
    val latestOnTabShown = rememberUpdatedState(onAction24)

    DisposableEffect(pageTag) {
        onDispose { }
    }

    // 回到前台时补报当前 Tab 曝光
    DisposableEffect(lifecycleOwner) {
        // addObserver delivers events up to the current state synchronously, so when the owner is
        // already resumed an ON_RESUME arrives while registering is true and is ignored; only
        // later returns to the foreground report here, and the first report comes from the
        // LaunchedEffect below.
        var registering = true
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && !registering) {
                val latest = latestExposure.value
                val id = latest.pageId
                if (latest.visible && id != null) {
                    // Reports the tab index read at resume time together with the latest page id
                    // through onAction24.
                    latestOnTabShown.value(readTabIndex(openIndex), id)
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        registering = false
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Restarts, and so reports again, whenever the exposure key differs from the previous one,
    // including the first time the tab content becomes ready.
    LaunchedEffect(exposure) {
        val id = exposure.pageId
        if (exposure.visible && id != null) {
            onAction24(readTabIndex(openIndex), id)
        }
    }

    // Tells the hosting activity about every change of the current tab, including the tab shown at
    // first composition.
    DisposableEffect(readTabIndex(openIndex)) {
        activityDelegate.onMainTabChanged(readTabIndex(openIndex))
        onDispose { }
    }

    // The version check runs once each time this screen enters composition; its result comes back
    // through showUpgradeDialog and versionInfo.
    LaunchedEffect(Unit) {
        delegate.checkVersion(context)
    }

    // Notifies the view model with the tab and home flag whenever either of them changes.
    LaunchedEffect(readFlagState(novelHomeEnabled), readTabIndex(openIndex)) {
        delegate.onTabChanged(readTabIndex(openIndex), readFlagState(novelHomeEnabled))
    }

    // Marks a tab as created the first time it becomes current; tab 0 counts only when the home
    // flag is on, while tab 1 always creates the shared home pages.
    LaunchedEffect(readTabIndex(openIndex), readFlagState(novelHomeEnabled)) {
        val tab = readTabIndex(openIndex)
        if (tab in specialTabIds && (tab != 0 || readFlagState(novelHomeEnabled))) {
            homeTabsCreated.value = true
        }
        if (tab == 2) {
            earnTabCreated.value = true
        }
        if (tab == 3) {
            mineTabCreated.value = true
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.weight(1f)) {
                // Tabs 0 and 1 share one container, HomeTabsContent, which receives openIndex to
                // tell them apart and is visible for either index.
                if (homeTabsCreated.value) {
                    KeepAliveTabPage(visible = readTabIndex(openIndex) in specialTabIds) {
                        HomeTabsContent(delegate, openIndex, showFuliPage, novelContentReady)
                    }
                }
                if (earnTabCreated.value) {
                    KeepAliveTabPage(visible = readTabIndex(openIndex) == 2) {
                        EarnTabContent(
                            delegate,
                            onAction3,
                            onInput2,
                            onInput3,
                            onAction19,
                            onAction12,
                            onAction14,
                            onAction13,
                            onAction16,
                            onAction1,
                            context,
                            eventTracker,
                            fuliViewModel,
                            earnTabState,
                            openIndex,
                            showFuliPage,
                            earnContentReady,
                        )
                    }
                }
                if (mineTabCreated.value) {
                    KeepAliveTabPage(visible = readTabIndex(openIndex) == 3) {
                        MineTabContent(
                            onAction1,
                            onAction2,
                            onAction4,
                            onAction6,
                            onInput1,
                            onAction5,
                            onInput2,
                            onAction7,
                            onAction8,
                            onAction9,
                            onAction10,
                            onAction11,
                            onAction12,
                            onAction13,
                            onAction14,
                            onAction15,
                            onAction16,
                            onAction17,
                            onAction18,
                            onAction19,
                            onAction23,
                            openIndex,
                        )
                    }
                }
            }
            // The bar hides while the current tab's content is not ready and while the welfare
            // overlay covers the screen; clicks only ask the view model to switch tabs.
            if (tabContentReady && !readBoolState(showFuliPage)) {
                AppBottomNavBar(
                    openIndex = readTabIndex(openIndex),
                    isFuliTabVisible = readFlagState(novelHomeEnabled),
                    tabBarIdToShow = tabVisibility.value,
                    onTabClick = { index -> delegate.switchTab(index) },
                )
            }
        }

        // The welfare overlay is drawn after the tab column so it covers it; its first close
        // callback only hides it, while the fifth also calls onFuliPageClosed before hiding.
        if (readBoolState(showFuliPage)) {
            FuliScreen(
                { showFuliPage.value = false },
                onAction3,
                onInput2,
                onInput3,
                {
                    delegate.onFuliPageClosed()
                    showFuliPage.value = false
                },
                onAction19,
                onAction12,
                onAction14,
                onAction13,
                onAction16,
                onAction1,
                { (context as? Activity)?.finish() },
                null,
                0L,
                null,
                null,
                false,
                true,
                true,
                true,
                false,
                { },
                eventTracker,
                fuliViewModel,
            )
        }

        // Needs both the flag and version info; a null type falls back to 1, and the two callbacks
        // start the download or dismiss through the view model.
        if (showUpgradeDialog.value && versionInfo.value != null) {
            val version: VersionCheckResponse = versionInfo.value!!
            AppUpgradeDialog(
                version.latestVersion,
                version.updateDesc,
                version.forceUpdate,
                downloadState.value,
                version.type ?: 1,
                { delegate.startUpgrade(context) },
                { delegate.dismissUpgradeDialog() },
            )
        }

        // Receives the current tab, both popup gates, whether the upgrade dialog is closed, and a
        // callback that records whether its popup is showing, which then blocks the exit dialog on
        // back press.
        GlobalFuliPopupHost(
            readTabIndex(openIndex),
            popupAllowed,
            popupBlocked,
            !showUpgradeDialog.value,
            delegate,
            fuliViewModel,
            eventTracker,
            { showing -> fuliPopupShowing.value = showing },
        )

        // Drawn last so it sits above everything; confirming finishes the MainActivity found at
        // the top, dismissing only clears the flag.
        if (exitDialog.value) {
            MainExitConfirmDialog(
                onConfirm = { activityDelegate.finish() },
                onDismiss = { exitDialog.value = false },
            )
        }
    }
}

/**
 * Plain readers of State.value; called during composition they still subscribe the caller, so it
 * recomposes when the value changes.
 */
fun readBoolState(state: MutableState<Boolean>): Boolean = state.value
fun readTabIndex(state: State<Int>): Int = state.value
fun readFlagState(state: State<Boolean>): Boolean = state.value
fun readPopupState(state: MutableState<Boolean>): Boolean = state.value
