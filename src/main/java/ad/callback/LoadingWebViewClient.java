/*
 * Mirrors a WebView's loading state into a Compose MutableState. onPageStarted writes true and
 * onPageFinished writes false, so UI that reads the state can show progress while a page loads.
 */
package ad.callback;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

public final class LoadingWebViewClient extends WebViewClient {
    /**
     * Both callbacks write the same value for every variant, so this field does not change the
     * outcome.
     */
    public final int variant;
    public final MutableState loading;

    public LoadingWebViewClient(MutableState mutableState, int i) {
        this.variant = i;
        this.loading = mutableState;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        switch (this.variant) {
            case 0:
                // Writing this state from the WebView callback causes recomposition of any
                // composable that read it.
                this.loading.setValue(Boolean.FALSE);
                break;
            default:
                this.loading.setValue(Boolean.FALSE);
                break;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.variant) {
            case 0:
                this.loading.setValue(Boolean.TRUE);
                break;
            default:
                this.loading.setValue(Boolean.TRUE);
                break;
        }
    }
}
