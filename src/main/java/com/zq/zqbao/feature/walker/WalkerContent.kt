/*
 * The walker page's parts that WalkerScreen puts together: the page itself (today's steps, the
 * primary action, income records, rules and the exchange's reward dialog), the WeChat-bind and
 * motion-permission dialogs' contents, and the effects that show errors and launch permissions.
 */
package com.zq.zqbao.feature.walker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import util.ToastUtils

/** The page's actions, fixed per screen: back, income, rules, primary, close a dialog, bonus video, skip the bonus. */
class WalkerFrameState(
    val onBack: () -> Unit,
    val onShowIncome: () -> Unit,
    val onShowRules: () -> Unit,
    val onPrimaryAction: () -> Unit,
    val onDismissOverlay: () -> Unit,
    val onWatchVideo: () -> Unit,
    val onDismissReward: () -> Unit,
)

/** One line of the rules dialog. */
data class WalkerRuleItem(val content: String)

@Composable
fun WalkerContent(state: WalkerUiState, rules: List<WalkerRuleItem>, frame: WalkerFrameState) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = frame.onBack) { Text("返回") }
            Row {
                TextButton(onClick = frame.onShowIncome) { Text("收益记录") }
                TextButton(onClick = frame.onShowRules) { Text("规则") }
            }
        }
        Text("今日步数", fontSize = 14.sp)
        Text(state.todayStepsText, fontSize = 40.sp)
        Text("累计步数 ${state.totalStepsText}", fontSize = 14.sp)
        val primaryText = when {
            state.isExchanged -> "今日已兑换"
            !state.hasStartedWalking -> "开始走路"
            else -> "兑换金币"
        }
        Button(onClick = frame.onPrimaryAction, enabled = !state.loading && !state.isExchanged, modifier = Modifier.fillMaxWidth()) {
            Text(primaryText)
        }
        Text(state.actionText, fontSize = 12.sp)
        if (state.actionHintText.isNotEmpty()) Text(state.actionHintText, fontSize = 12.sp)
    }
    when (val dialog = state.dialogState) {
        WalkerDialogState.Income -> AlertDialog(
            onDismissRequest = frame.onDismissOverlay,
            confirmButton = { TextButton(onClick = frame.onDismissOverlay) { Text(state.ruleConfirmText) } },
            title = { Text("收益记录") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (state.recordsLoadState == RecordsLoadState.LOADED && state.incomeRecords.isEmpty()) Text("暂无收益记录")
                    state.incomeRecords.forEach { record ->
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            Text("${record.date} ${record.reason}")
                            Text("+${record.amount}金币")
                        }
                    }
                }
            },
        )
        WalkerDialogState.Rules -> AlertDialog(
            onDismissRequest = frame.onDismissOverlay,
            confirmButton = { TextButton(onClick = frame.onDismissOverlay) { Text(state.ruleConfirmText) } },
            title = { Text("活动规则") },
            text = { Column(verticalArrangement = Arrangement.spacedBy(6.dp)) { rules.forEach { Text(it.content) } } },
        )
        is WalkerDialogState.Reward -> AlertDialog(
            onDismissRequest = frame.onDismissReward,
            confirmButton = {
                Button(onClick = frame.onWatchVideo, enabled = !state.rewardVideoLoading) { Text(state.rewardVideoButtonText) }
            },
            dismissButton = { TextButton(onClick = frame.onDismissReward) { Text(state.rewardDismissText) } },
            title = { Text("+${dialog.coins}金币") },
            text = { Text("已兑换${WalkerViewModel.formatSteps(dialog.steps)}步") },
        )
        null -> Unit
    }
}

@Composable
fun WechatBindDialogTitle() = Text("绑定微信")

@Composable
fun WechatBindDialogText() = Text("使用微信运动步数需要先绑定微信")

@Composable
fun WechatBindConfirmButton(viewModel: WalkerViewModel) = TextButton(onClick = viewModel::startWechatBind) { Text("去绑定") }

@Composable
fun WechatBindDismissButton(viewModel: WalkerViewModel) =
    TextButton(onClick = viewModel::dismissWechatBindDialogAndFallback) { Text("使用手机计步") }

@Composable
fun MotionPermissionDialogText() = Text("读取步数需要开启身体活动（运动识别）权限")

@Composable
fun MotionPermissionConfirmButton(viewModel: WalkerViewModel) =
    TextButton(onClick = viewModel::confirmMotionPermissionRequest) { Text("去开启") }

@Composable
fun MotionPermissionDismissButton(viewModel: WalkerViewModel) =
    TextButton(onClick = viewModel::dismissMotionPermissionRequest) { Text("暂不开启") }

/** Shows the page's error, once per message. */
fun ErrorToastEffect(state: WalkerUiState, context: Context) {
    state.errorMessage?.takeIf { it.isNotBlank() }?.let { ToastUtils.show(context, Toast.LENGTH_SHORT, it) }
}

fun RewardVideoEffect(state: WalkerUiState) = AppLog.d("walker reward video loading=${state.rewardVideoLoading}")

/**
 * Runs the launch the view model asked for with this fallbackRequestId: the activity-recognition
 * permission, Health Connect's read-steps permission, or WeChat (back in onWechatAuthorizeResult).
 */
fun WalkerEffects(
    viewModel: WalkerViewModel,
    healthConnectLauncher: ManagedActivityResultLauncher<Set<String>, Set<String>>,
    activity: Activity?,
    wechatLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    state: WalkerUiState,
    nativeLauncher: ManagedActivityResultLauncher<String, Boolean>,
) {
    val request = viewModel.pendingLaunch ?: return
    viewModel.pendingLaunch = null
    AppLog.d("walker launch $request requestId=${state.fallbackRequestId}")
    when (request) {
        WalkerLaunch.NativePermission -> nativeLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION)
        WalkerLaunch.HealthConnect -> healthConnectLauncher.launch(setOf(HealthConnectStepProvider.READ_STEPS))
        WalkerLaunch.Wechat -> {
            val intent = activity?.packageManager?.getLaunchIntentForPackage("com.tencent.mm")
            if (intent != null) wechatLauncher.launch(intent) else viewModel.onWechatAuthorizeResult(Activity.RESULT_CANCELED, null)
        }
    }
}
