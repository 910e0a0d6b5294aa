package com.zq.zqbao.feature.game

import ad.callback2.JsCallHelper
import ad.interstitial.GameAdManager
import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zq.zqbao.data.remote.model.Game
import com.zq.zqbao.feature.fuli.RewardStateListener
import config.AdConfig

/**
 * The WebView a game page runs in: JavaScript and DOM storage on, load progress (0-100) reported to
 * onProgress, a failed main-frame load retried up to [MAX_RETRIES] times with a growing delay and
 * then handed to onLoadFailed. [jsCallHelper] is how native code calls the page.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class GameHost(
    context: Context,
    val game: Game,
    val adConfig: AdConfig,
    val adManager: GameAdManager,
    private val onProgress: (Int) -> Unit,
    val rewardStateListener: RewardStateListener,
    val onOpenUrl: (String) -> Unit,
    private val onLoadFailed: (String) -> Unit,
    val onClose: () -> Unit,
    private val onEvent: (Any?) -> Unit,
) : WebView(context) {
    val jsCallHelper = JsCallHelper(this)
    var isLoading = false
    var retryCount = 0
    var targetUrl: String = game.url

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) = onProgress(newProgress)
        }
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                isLoading = false
                onEvent(url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) retry(error.description?.toString().orEmpty())
            }
        }
    }

    /** Loads url after delayMillis; a blank url fails at once. */
    fun startLoad(delayMillis: Long, url: String, reason: String) {
        if (url.isBlank()) {
            onLoadFailed(reason)
            return
        }
        targetUrl = url
        isLoading = true
        ("游戏页面加载: reason=$reason, retry=$retryCount, url=$url").d
        postDelayed({ loadUrl(url) }, delayMillis)
    }

    private fun retry(error: String) {
        isLoading = false
        if (retryCount < MAX_RETRIES) {
            retryCount++
            startLoad(RETRY_DELAY_MS * retryCount, targetUrl, "retry")
        } else {
            onLoadFailed(error)
        }
    }

    companion object {
        const val MAX_RETRIES = 3
        const val RETRY_DELAY_MS = 1000L
    }
}
