package web

import ad.callback.LoadingWebViewClient
import ad.callback.ProgressChromeClient
import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/** The `webview/{title}?url=` route: a title bar with back, the page's progress bar and the page. */
object WebPageScreen {
    @SuppressLint("SetJavaScriptEnabled")
    @Composable @JvmStatic
    fun Content(title: String, url: String, onBackClick: () -> Unit) {
        val loading = remember { mutableStateOf(false) }
        val progress = remember { mutableFloatStateOf(0f) }
        Column(Modifier.fillMaxSize()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBackClick) { Text("返回") }
                Text(title, Modifier.padding(start = 8.dp))
            }
            if (loading.value) LinearProgressIndicator(progress = { progress.floatValue }, modifier = Modifier.fillMaxWidth())
            AndroidView(
                factory = { ctx ->
                    WebView(ctx).apply {
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        webViewClient = LoadingWebViewClient(loading, 0)
                        webChromeClient = ProgressChromeClient(progress, loading, 0)
                        if (url.isNotBlank()) loadUrl(url)
                    }
                },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
