package com.zq.zqbao.feature.fuli

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.widget.AppText
import tracking.EventTracker

/**
 * The popup over the other tabs that offers the first claimable task (status 1) while a behaviour task is asked
 * for ([FuliViewModel.popupTaskId]), popups are not [blocked], the user is no [guest] and the earn tab is not
 * shown ([awayFromEarnTab]). [onShowingChanged] hears each change; tapping claims the task, closing drops the ask.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun FuliPopupLayer(
    eventTracker: EventTracker,
    viewModel: FuliViewModel,
    blocked: Boolean,
    guest: Boolean,
    awayFromEarnTab: Boolean,
    onShowingChanged: (Boolean) -> Unit,
) {
    val taskId by viewModel.popupTaskId.collectAsState()
    val state by viewModel.uiState.collectAsState()
    val task = state.tasks.firstOrNull { it.status == 1 }
    val showing = taskId != null && task != null && !blocked && !guest && awayFromEarnTab
    LaunchedEffect(showing) { onShowingChanged(showing) }
    if (!showing || task == null) return
    val activity = LocalContext.current as? Activity
    Dialog(onDismissRequest = { viewModel.popupTaskId.value = null }) {
        Column(
            Modifier.background(Color.White, RoundedCornerShape(12.dp))
                .clickable {
                    viewModel.popupTaskId.value = null
                    viewModel.claimTask(task, activity)
                }
                .padding(16.dp),
        ) {
            AppText(task.title)
            AppText(task.subTitle, color = Color(0xFF9D9D9D))
        }
    }
}
