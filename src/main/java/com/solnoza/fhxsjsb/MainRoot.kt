package com.solnoza.fhxsjsb

import ad.callback.DesktopWidgetTarget
import ad.callback.PrivacyPolicyAction
import ad.callback.showAccountDisabledDialog
import ad.callback.showInlineWebViewOverlay
import ad.callback.showRewardedAdLoadFailPrompt
import ad.callback.showTeenUsageLockDialog
import account.UserDisabledNotifier
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.ads2.RewardedAdLoadFailPromptEvent
import app.navigation.AppNavGraph
import com.solnoza.fhxsjsb.feature.teen.TeenModeViewModel
import config.AdConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import maindata.MainDataSource
import navigation.NavigationHelper

/**
 * The app's root: the privacy consent first (refusing closes the app; agreeing unlocks what waits on it), then the
 * navigation graph from the splash. Tells the activity whether the main tabs are on screen and which tab (its
 * interstitial index), and opens a desktop widget's target once the main screen is up. The consent's two links open
 * their pages over it; after consent, the app-wide dialogs: account disabled, the teen-mode usage lock and the
 * rewarded-ad load-fail prompt.
 */
@Composable
fun MainRoot(
    launchTarget: DesktopWidgetTarget?,
    onMainTabSurfaceChanged: (Boolean, Int?) -> Unit,
    onPrivacyAgreed: () -> Unit,
) {
    val context = LocalContext.current
    val activity = remember(context) {
        var c: Context? = context
        while (c != null && c !is MainActivity) c = (c as? ContextWrapper)?.baseContext
        c as? MainActivity
    }
    val prefs = remember(context) { AdConfig(context.applicationContext) }
    var agreed by remember { mutableStateOf(prefs.privacyAgreed) }
    var policyPage by remember { mutableStateOf<Pair<String, String>?>(null) }
    if (!agreed) {
        policyPage?.let { (title, url) ->
            BackHandler { policyPage = null }
            showInlineWebViewOverlay(title, url) { policyPage = null }
            return
        }
        AlertDialog(
            onDismissRequest = {},
            title = { Text("用户协议与隐私政策") },
            text = {
                Column {
                    Text("请阅读并同意《用户协议》和《隐私政策》后开始使用。")
                    Row {
                        TextButton({ policyPage = "用户协议" to prefs.userAgreementUrl() }) { Text("《用户协议》") }
                        TextButton({ policyPage = "隐私政策" to prefs.privacyPolicyUrl() }) { Text("《隐私政策》") }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    prefs.privacyAgreed = true
                    agreed = true
                    (context.applicationContext as? TikuApplication)?.initAfterPrivacyAgreed()
                    onPrivacyAgreed()
                }) { Text("同意") }
            },
            dismissButton = {
                TextButton(onClick = { activity?.let { PrivacyPolicyAction(it, 1).invoke() } }) { Text("不同意") }
            },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        )
        return
    }
    val controller = rememberNavController()
    val entry by controller.currentBackStackEntryAsState()
    val onMain = entry?.destination?.route == "main"
    val tab by remember(activity) { activity?.mainViewModel?.currentTab ?: MutableStateFlow(1) }.collectAsState()
    LaunchedEffect(onMain, tab) { onMainTabSurfaceChanged(onMain, if (onMain) tab else null) }
    // A launch target opens once; coming back to the main screen from it does not open it again.
    var opened by remember { mutableStateOf<DesktopWidgetTarget?>(null) }
    LaunchedEffect(launchTarget, onMain) {
        val route = launchTarget?.value?.takeIf { it.isNotBlank() }
        // "app_nav_graph", the graph itself, brings its main tabs back from whatever page shows.
        if (route != null && opened !== launchTarget && (onMain || route == "app_nav_graph")) {
            opened = launchTarget
            if (route == "app_nav_graph") controller.popBackStack("main", false) else runCatching { controller.navigate(route) }
        }
    }
    AppNavGraph(controller = controller)

    UserDisabledNotifier.disabledEvent.collectAsState().value?.let {
        showAccountDisabledDialog("", { activity?.let { PrivacyPolicyAction(it, 2).invoke() } }) {
            NavigationHelper.openCustomerService(context, null, "account_disabled")
        }
    }
    val teen = hiltViewModel<TeenModeViewModel>()
    val teenState by teen.state.collectAsState()
    LaunchedEffect(onMain) { if (onMain) teen.refresh() }
    LaunchedEffect(teen) {
        val usage = MainDataSource(prefs)
        while (true) {
            teen.addUsage(usage.usageSecondsToday().toInt() - teen.state.value.usedSeconds)
            delay(1_000)
        }
    }
    if (teenState.locked) {
        showTeenUsageLockDialog(teenState.password, true, teenState.usedSeconds, teenState.limitMinutes * 60, teen::onPasswordChange,
            { NavigationHelper.openCustomerService(context, null, "teen_lock") }, teen::unlock)
    }
    var adPrompt by remember { mutableStateOf<RewardedAdLoadFailPromptEvent?>(null) }
    LaunchedEffect(activity) { activity?.rewardedAdPromptHandler?.promptEvents?.collect { adPrompt = it } }
    adPrompt?.let { showRewardedAdLoadFailPrompt(it.message, it.buttonText) { adPrompt = null } }
}
