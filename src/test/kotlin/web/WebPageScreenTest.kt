package web

import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.awaitMain
import run.Screen

/** The web page route loads its url in a WebView. */
@RunWith(RobolectricTestRunner::class)
class WebPageScreenTest {
    private fun find(view: View): WebView? = Screen.views(view).firstNotNullOfOrNull { it as? WebView }

    @Test
    fun loadsTheUrl() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { WebPageScreen.Content("用户协议", "https://h5.example/agreement", {}) }
        var web: WebView? = null
        awaitMain { web = find(activity.window.decorView); web != null }
        assertEquals("https://h5.example/agreement", shadowOf(web).lastLoadedUrl)
    }
}
