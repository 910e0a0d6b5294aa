/*
 * Renders the walker page from WalkerViewModel's uiState and sends every user action and system
 * result back to the view model. Three activity-result launchers handle the runtime permission,
 * Health Connect permissions and WeChat authorization. They are handed to WalkerEffects, which
 * runs again each time fallbackRequestId changes. Lifecycle events are forwarded for as long as
 * the screen is composed. Two dialogs appear from state flags, and the rule list comes from the
 * page response or a built-in fallback. Everything is then passed to WalkerContent.
 */
package com.zq.zqbao.feature.walker

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.window.DialogProperties
import androidx.health.connect.client.PermissionController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun WalkerScreen(
    onClose: () -> Unit,
    onNavigate: () -> Unit,
    viewModel: WalkerViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // This is null when the context is not an Activity, and both WalkerEffects and the watch-video
    // callback receive it unchanged.
    val activity = context as? Activity
    // Each new uiState value recomposes the screen, which re-reads the effect keys below.
    val state by viewModel.uiState.collectAsState()
    val nativePermissionLauncher =
        rememberLauncherForActivityResult(
            contract = androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            viewModel.onNativePermissionResult(isGranted)
        }
    // The Health Connect contract returns the set of permissions actually granted, which can be a
    // subset of those requested.
    val healthConnectPermissionLauncher =
        rememberLauncherForActivityResult(
            contract = PermissionController.createRequestPermissionResultContract()
        ) { granted ->
            viewModel.onHealthConnectPermissionResult(granted)
        }
    // Passes the raw result code and Intent, so the view model decides what counts as success.
    val wechatAuthLauncher =
        rememberLauncherForActivityResult(
            contract = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
        ) { result ->
            viewModel.onWechatAuthorizeResult(result.resultCode, result.data)
        }
    // Keyed on lifecycleOwner and viewModel, so a change to either removes the old observer before
    // a new one is added. onDispose keeps the observer from outliving the screen and calling the
    // view model after it leaves.
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            viewModel.onLifecycleEvent(event)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // This block restarts, cancelling any running one, each time errorMessage changes. The same
    // message twice does not run it again.
    LaunchedEffect(state.errorMessage) {
        ErrorToastEffect(state, context)
    }
    LaunchedEffect(state.rewardVideoLoading) {
        RewardVideoEffect(state)
    }
    DisposableEffect(Unit) {
        onDispose { }
    }

    // A new fallbackRequestId is what starts the permission and authorization flows. Repeating the
    // same id runs nothing.
    LaunchedEffect(state.fallbackRequestId) {
        WalkerEffects(viewModel, healthConnectPermissionLauncher, activity, wechatAuthLauncher, state, nativePermissionLauncher)
    }

    // Keyed on onClose, viewModel and activity, so the callbacks stay the same objects across
    // recompositions. They capture a new onClose or activity only when one of these changes.
    val frameState = remember(onClose, viewModel, activity) {
        WalkerFrameState(
            { viewModel.onBackClick(onClose) },
            viewModel::showIncomeDialog,
            viewModel::showRulesDialog,
            viewModel::onPrimaryAction,
            viewModel::dismissOverlay,
            { viewModel.onWatchVideoClick(activity) },
            viewModel::dismissRewardDialog
        )
    }

    if (state.shouldShowWechatBindDialog) {
        // Tapping outside the dialog or pressing back also goes through
        // dismissWechatBindDialogAndFallback.
        val dismissDialog = { viewModel.dismissWechatBindDialogAndFallback() }
        // decorFitsSystemWindows = false lets the dialog window reach behind the system bars.
        val dialogProperties = DialogProperties(decorFitsSystemWindows = false)
        AlertDialog(
            onDismissRequest = dismissDialog,
            confirmButton = { WechatBindConfirmButton(viewModel) },
            dismissButton = { WechatBindDismissButton(viewModel) },
            title = { WechatBindDialogTitle() },
            text = { WechatBindDialogText() },
            properties = dialogProperties
        )
    }

    if (state.shouldShowMotionPermissionDialog) {
        val dismissDialog = { viewModel.dismissMotionPermissionRequest() }
        val dialogProperties = DialogProperties(decorFitsSystemWindows = false)
        AlertDialog(
            onDismissRequest = dismissDialog,
            confirmButton = { MotionPermissionConfirmButton(viewModel) },
            dismissButton = { MotionPermissionDismissButton(viewModel) },
            text = { MotionPermissionDialogText() },
            properties = dialogProperties
        )
    }

    // Read from the view model directly rather than from uiState.
    val pageRules = viewModel.pageResponse?.rules
    val rules = if (!pageRules.isNullOrEmpty()) {
        // Rules with null content are dropped. A non-empty list whose contents are all null
        // therefore gives an empty list, not the fallback.
        pageRules.mapNotNull { rule -> rule.content?.let(::WalkerRuleItem) }
    } else {
        // This built-in list of six items is used when the response has no rules or a null list.
        listOf(
            WalkerRuleItem("1. \u6bcf\u65e5\u8d70\u8def\u6b65\u6570\u4ee5\u5f53\u65e500:00\u81f3\u6b21\u65e500:00\u7d2f\u8ba1\u4e3a\u51c6\u3002"),
            WalkerRuleItem("2. \u6bcf\u65e5\u8fbe\u5230\u6b65\u6570\u8981\u6c42\u540e\u53ef\u5151\u6362\u91d1\u5e01\uff0c\u5151\u6362\u65f6\u95f4\u4e3a\u665a\u4e0a19:00\u540e\u3002"),
            WalkerRuleItem("3. \u6bcf\u6b21\u5151\u6362\u9700\u6d88\u8017\u5f53\u65e5\u6b65\u6570\uff0c\u5151\u6362\u540e\u5f53\u65e5\u4e0d\u53ef\u518d\u6b21\u5151\u6362\u3002"),
            WalkerRuleItem("4. \u770b\u89c6\u9891\u7ffb\u500d\u5956\u52b1\u6bcf\u65e5\u4ec5\u53ef\u89e6\u53d1\u4e00\u6b21\u3002"),
            WalkerRuleItem("5. \u91d1\u5e01\u5c06\u5728\u5151\u6362\u540e\u81ea\u52a8\u53d1\u653e\u81f3\u60a8\u7684\u8d26\u6237\u3002"),
            WalkerRuleItem("6. \u672c\u6d3b\u52a8\u6700\u7ec8\u89e3\u91ca\u6743\u5f52\u5e73\u53f0\u6240\u6709\u3002")
        )
    }

    WalkerContent(state, rules, frameState)
}
