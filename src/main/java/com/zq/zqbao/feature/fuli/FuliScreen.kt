package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.Composable
import tracking.EventTracker

/**
 * The Fuli (earn) page, as the earn tab and the overlay over the main tabs show it: the welfare
 * page of [fuliViewModel]. Its withdraw entries open `fuli_member_withdraw` and its account detail
 * `fuli_account_detail` through [onOpenRoute]; the title bar's back runs [onClose].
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
    WelfareScreen.Content(
        onBack = onClose,
        onWelfare = { onOpenRoute("fuli_member_withdraw") },
        onTask = { onOpenRoute("fuli_account_detail?tab=0") },
        onMine = { onOpenRoute("fuli_member_withdraw") },
        viewModel = fuliViewModel,
    )
}
