/*
 * A WebViewClient whose resource-error override has an empty body and does not call the
 * superclass, so load errors get no handling here.
 */
package app.ads2

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class CoinWebViewClient : WebViewClient() {
        override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
        ) {
        }
    }
