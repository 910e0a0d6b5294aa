/*
 * Bridges WebView load progress into Compose state: each onProgressChanged call writes the
 * progress as a 0 to 1 fraction and updates the loading flag, so composables reading either state
 * recompose as the page loads.
 */
package ad.callback;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

public final class ProgressChromeClient extends WebChromeClient {
    // Identifies the caller; every variant reports progress the same way.
    public final int variant;
    public final MutableFloatState progress;
    public final MutableState<Boolean> loading;

    public ProgressChromeClient(MutableFloatState progress, MutableState<Boolean> loading, int variant) {
        this.variant = variant;
        this.progress = progress;
        this.loading = loading;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Example: 45 becomes 0.45f, and 100 gives 1.0f while loading becomes false.
        progress.setFloatValue(newProgress / 100f);
        loading.setValue(newProgress < 100);
    }

}
