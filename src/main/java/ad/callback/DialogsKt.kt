/*
 * Compose dialogs and a full-screen web page overlay, plus two plain helpers: one builds the
 * disabled-account message and one reads a widget launch target from an Intent. The dialogs pass
 * an empty onDismissRequest, so back presses and outside taps do nothing and only the button
 * callbacks reach the caller. The web overlay keeps progress and loading values in remembered
 * state that the WebView's chrome client writes, and that state drives a fading progress bar above
 * the page. parseWidgetTarget checks extras before URI query parameters and returns null when it
 * finds nothing usable.
 */
package ad.callback

import android.content.Intent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import app.style.appTheme
import app.widget.AppText

@Composable
fun showAccountDisabledDialog(
    username: String,
    onConfirm: () -> Unit,
    onContactClick: () -> Unit,
) {
    // decorFitsSystemWindows = false lets the dialog window extend behind the system bars instead
    // of being inset by them.
    val dialogProperties = DialogProperties(decorFitsSystemWindows = false)
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Row {
                TextButton(onClick = onContactClick) {
                    Text("\u8054\u7cfb\u5ba2\u670d")
                }
                TextButton(onClick = onConfirm) {
                    Text("\u786e\u5b9a")
                }
            }
        },
        text = { Text(buildAccountDisabledMessage(username)) },
        properties = dialogProperties,
    )
}

@Composable
fun showInlineWebViewOverlay(
    pageTitle: String,
    url: String,
    onClose: () -> Unit,
) {
    // Progress is kept as a fraction from 0 to 1 and remembered across recompositions; the
    // WebChromeClient below writes it, which recomposes the bar.
    val progress = remember { mutableFloatStateOf(0f) }
    val loading = remember { mutableStateOf(true) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(44.dp)
        ) {
            val textStyle = TextStyle(
                fontSize = appTheme().typography.bodyFontSize,
                fontWeight = FontWeight.Normal,
            )
            val backColor = appTheme().secondaryText
            // With indication set to null, the back label shows no ripple, and a tap only invokes
            // onClose.
            AppText(
                "\u8fd4\u56de",
                Modifier
                    .align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onClose() },
                textStyle,
                backColor,
            )
            val textStyle2 = TextStyle(
                fontSize = appTheme().typography.titleFontSize,
                fontWeight = FontWeight.Bold,
            )
            val titleColor = appTheme().primaryText
            AppText(
                pageTitle,
                Modifier.align(Alignment.Center),
                textStyle2,
                titleColor,
            )
        }
        // The bar fades out once loading turns false and fades back in if a later page load
        // reports progress below 100.
        AnimatedVisibility(
            visible = loading.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            LinearProgressIndicator(
                progress = { progress.floatValue },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The factory runs once, when the WebView is created, and url is read only there, so a new
        // url passed on recomposition does not reload the page.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // A plain WebViewClient makes link navigation load inside this WebView instead
                    // of being handed to another app.
                    webViewClient = WebViewClient()
                    webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView?, newProgress: Int) {
                            // For example, 45 shows the bar at 0.45, and 100 or more hides it with
                            // the value pinned at 1.
                            if (newProgress >= 100) {
                                loading.value = false
                                progress.floatValue = 1f
                                return
                            }
                            loading.value = true
                            progress.floatValue = newProgress / 100f
                        }
                    }
                    loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

@Composable
fun showRewardedAdLoadFailPrompt(
    message: String,
    confirmText: String,
    onClick: () -> Unit,
) {
    val dialogProperties = DialogProperties(decorFitsSystemWindows = false)
    // The only exit is the single button, because onDismissRequest ignores back presses and
    // outside taps.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onClick) {
                Text(confirmText)
            }
        },
        text = { Text(message) },
        properties = dialogProperties,
    )
}

@Composable
fun showTeenUsageLockDialog(
    password: String,
    isPasswordVisible: Boolean,
    usedSeconds: Int,
    limitSeconds: Int,
    onPasswordChange: (String) -> Unit,
    onContactClick: () -> Unit,
    onConfirm: () -> Unit,
) {
    val dialogProperties = DialogProperties(decorFitsSystemWindows = false)
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            if (isPasswordVisible) {
                TextButton(onClick = onContactClick) {
                    Text("\u8054\u7cfb\u5ba2\u670d")
                }
            }
        },
        dismissButton = {
            if (isPasswordVisible) {
                TextButton(onClick = onConfirm) {
                    Text("\u786e\u5b9a")
                }
            }
        },
        title = { Text("\u9752\u5c11\u5e74\u6a21\u5f0f") },
        text = { TeenUsageLockContent(limitSeconds / 60, usedSeconds, password, onPasswordChange, LocalContext.current.applicationContext) },
        properties = dialogProperties,
    )
}

/**
 * The username is trimmed first, so null and whitespace-only input both take the generic branch,
 * while "  u1 " becomes a message prefixed with "u1".
 */
fun buildAccountDisabledMessage(username: String?): String {
    val trimmed = username?.trim() ?: ""
    return if (trimmed.length > 0)
        "$trimmed\u8d26\u6237\u5df2\u7ecf\u88ab\u7981\u7528\uff0c\u5982\u6709\u7591\u95ee\u8bf7\u8054\u7cfb\u5ba2\u670d"
    else "\u60a8\u7684\u8d26\u6237\u5df2\u7ecf\u88ab\u7981\u7528\uff0c\u5982\u6709\u7591\u95ee\u8bf7\u8054\u7cfb\u5ba2\u670d"
}

fun parseWidgetTarget(intent: Intent?): WidgetTarget? {
    if (intent == null) return null
    // Extras take precedence, then the query parameters of the intent data
    val rawType = intent.getStringExtra("desktop_widget_target_type")
        ?: intent.data?.getQueryParameter("desktop_widget_target_type")
        ?: intent.data?.getQueryParameter("targetType")
        ?: intent.data?.getQueryParameter("source")
    // The type is trimmed and lowercased, and it becomes an empty string when every source is
    // missing.
    val type = rawType?.trim()?.lowercase() ?: ""
    // The query parameter "scene" is the last fallback for the value, so a URI carrying only scene
    // yields a value equal to the scene.
    val rawValue = intent.getStringExtra("desktop_widget_target_value")
        ?: intent.getStringExtra("value")
        ?: intent.data?.getQueryParameter("desktop_widget_target_value")
        ?: intent.data?.getQueryParameter("targetValue")
        ?: intent.data?.getQueryParameter("target")
        ?: intent.data?.getQueryParameter("route")
        ?: intent.data?.getQueryParameter("scene")
    val value = rawValue?.trim() ?: ""
    // Vendor is lowercased, but scene keeps its case and is only trimmed.
    val vendor = intent.data?.getQueryParameter("vendor")?.trim()?.lowercase() ?: ""
    val scene = intent.data?.getQueryParameter("scene")?.trim() ?: ""
    // Null is returned only when type, value and scene are all blank, so a URI with only a vendor
    // parameter still yields null.
    if (
        type.isBlank() &&
        value.isBlank() &&
        scene.isBlank()
    ) {
        return null
    }
    return WidgetTarget(type, value, vendor, scene)
}
