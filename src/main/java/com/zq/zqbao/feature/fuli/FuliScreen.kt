package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tracking.EventTracker

/**
 * The Fuli (earn) page, as the earn tab and the overlay over the main tabs show it: the welfare
 * page of [fuliViewModel] with the entries it is handed: withdraw ([onAction1]), VIP level
 * ([onAction2]), coin and cash details ([onAction3], [onAction6]), reserve ([onAction4]), level
 * description ([onAction5]) and, for a guest, login ([onAction7]). A task that names a page opens
 * it through [onOpenRoute], or [onOpenWeb] for a web page; the title bar's back runs [onClose].
 */
@Composable
fun FuliScreen(
    onBack: () -> Unit,
    onAction1: () -> Unit,
    onOpenWeb: (String, String) -> Unit,
    onOpenRoute: (String) -> Unit,
    onClose: () -> Unit,
    onAction2: () -> Unit,
    onAction3: () -> Unit,
    onAction4: () -> Unit,
    onAction5: () -> Unit,
    onAction6: () -> Unit,
    onAction7: () -> Unit,
    onExit: () -> Unit,
    taskKey: String?,
    openedAt: Long,
    source: String?,
    extra: String?,
    flag1: Boolean,
    flag2: Boolean,
    flag3: Boolean,
    flag4: Boolean,
    flag5: Boolean,
    onShown: () -> Unit,
    eventTracker: EventTracker,
    fuliViewModel: FuliViewModel,
) {
    val loggedIn = fuliViewModel.adConfig.isLoggedIn()
    WelfareScreen.Content(
        onBack = onClose,
        onWelfare = onAction1,
        onTask = onAction3,
        onMine = onAction1,
        viewModel = fuliViewModel,
        entries = listOfNotNull("现金明细" to onAction6, "预约领奖" to onAction4, "等级说明" to onAction5, "会员等级" to onAction2,
            ("登录" to onAction7).takeUnless { loggedIn }),
        onJump = { if (it.jumpType == "web") onOpenWeb(it.title, it.jumpValue) else onOpenRoute(it.jumpValue) },
    )
}
