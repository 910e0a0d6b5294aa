package com.zq.zqbao.feature.caipumine

import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.solnoza.fhxsjsb.MainActivity
import com.solnoza.fhxsjsb.TikuApplication
import config.AdConfig
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import run.Screen
import server.ApiServer

/**
 * The mine tab of MainActivity's main screen: its entries open their pages through the callbacks the main screen hands
 * it, it shows the feed ad its placement switches on, and its about page links the agreement and shows the filing number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TikuApplication::class)
class MineScreenTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val app = ApplicationProvider.getApplicationContext<TikuApplication>()
    private var main: ActivityController<MainActivity>? = null

    init {
        AdConfig(app).privacyAgreed = false
    }

    @After
    fun stop() = Screen.close(app, server, listOfNotNull(main))

    private fun openMineTab(): MainActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle(50)
        click("同意")
        repeat(20) { if ("我的" !in Screen.texts()) Screen.settle(20, 50) } // a cold start's first track takes a while
        click("我的")
        return main!!.get()
    }

    private fun click(text: String) {
        assertTrue(text, Screen.click(text))
        Screen.settle(50)
    }

    private fun views() = Screen.windows().flatMap { Screen.views(it) }

    @Test
    fun theMinePageShowsItsFeedAdAndTheAboutPageOpensTheAgreement() {
        openMineTab() // the server's placements carry mineFeedAdOpen = "1"
        assertTrue(views().any { it is TextView && it.text == "信息流（替身广告）" })
        click("关于我们")
        assertTrue(Screen.texts().contains(server.state.beian))
        click("用户协议")
        assertTrue(shadowOf(views().filterIsInstance<WebView>().single()).lastLoadedUrl.endsWith("/files/docs/userxy.html"))
    }

    @Test
    fun theMineTabsEntriesOpenTheirPages() {
        val activity = openMineTab()
        click("我的收藏")
        assertTrue(Screen.texts().contains("还没有收藏的菜谱"))
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.settle(50)
        click("吃饭补贴")
        assertTrue(Screen.texts().contains("返回"))
        assertFalse(Screen.texts().contains("饮食记录"))
    }
}
