package app.navigation

import android.net.Uri
import androidx.navigation.NavHostController

/** Opens a web page in the app: the title and url given go encoded into the webview route. */
class NavResultLambda(@JvmField val controller: NavHostController, @JvmField val kind: Int) : (String, String) -> Unit {
    override fun invoke(title: String, url: String) {
        // A blank url has no page to show.
        if (url.isBlank()) return
        navigateIfResumed(controller, "webview/${Uri.encode(title)}?url=${Uri.encode(url)}")
    }
}
