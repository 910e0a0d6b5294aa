package com.solnoza.fhxsjsb

import ad.callback.DesktopWidgetTarget
import ad.callback.PrivacyPolicyAction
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
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.navigation.AppNavGraph
import config.AdConfig
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's root: the privacy consent first (refusing closes the app; agreeing unlocks what waits on it), then the
 * navigation graph from the splash. Tells the activity whether the main tabs are on screen and which tab (its
 * interstitial index), and opens a desktop widget's target once the main screen is up.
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
    if (!agreed) {
        AlertDialog(
            onDismissRequest = {},
            title = { Text("用户协议与隐私政策") },
            text = { Text("请阅读并同意《用户协议》和《隐私政策》后开始使用。") },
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
    LaunchedEffect(launchTarget, onMain) {
        val route = launchTarget?.value?.takeIf { it.isNotBlank() }
        if (onMain && route != null) runCatching { controller.navigate(route) }
    }
    AppNavGraph(controller = controller)
}
