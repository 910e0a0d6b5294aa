package com.solnoza.fhxsjsb

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import config.AdConfig
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import run.Screen
import server.ApiServer

/**
 * J02 privacy gate and J09 main screen through the manifest's MainActivity, started as a launcher tap starts it:
 * the main-tab interstitial comes on its tab's interval, and review mode (fk 1) blocks it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TikuApplication::class)
class MainActivityTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val app = ApplicationProvider.getApplicationContext<TikuApplication>()
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    init {
        AdConfig(app).privacyAgreed = false
    }

    @After
    fun stop() = Screen.close(app, server, launched)

    @Test
    fun refusingThePrivacyPolicyLeavesTheAppAndAgreeingOpensTheMainTabs() {
        val first = launch()
        assertTrue(texts().contains("用户协议与隐私政策"))
        click("不同意")
        assertFalse(first.get().prefs.privacyAgreed)
        assertTrue(first.get().isFinishing)

        val second = launch()
        click("同意")
        assertTrue(second.get().prefs.privacyAgreed)
        assertTrue(texts().containsAll(listOf("书架", "赚钱", "我的")))
    }

    @Test
    fun theMainTabInterstitialComesOnItsTabsInterval() {
        val main = launch()
        click("同意")
        assertFalse(adOnScreen(main))
        settle(700) // the server gives every main tab 60 or 90 s
        assertTrue(adOnScreen(main))
    }

    @Test
    fun reviewModeBlocksTheMainTabInterstitial() {
        server.state.reviewChannels += "" // the app's channel: its manifest names none
        val main = launch()
        click("同意")
        settle(700)
        assertEquals(1, main.get().prefs.fkMode())
        assertFalse(adOnScreen(main))
    }

    /** J17: coins credited on the server while the earn tab is away show when the tab is shown again. */
    @Test
    fun theEarnTabShowsCoinsCreditedWhileItWasAwayOnItsReturn() {
        launch()
        click("同意")
        click("赚钱")
        assertTrue(texts().contains("我的金币"))
        click("我的")
        server.state.earn(server.state.users.values.single().id, 500.0, 0.0, "walker")
        settle()
        assertFalse(texts().contains("500.00"))
        click("赚钱")
        assertTrue(texts().contains("500.00"))
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it; settle() }

    private fun settle(steps: Int = 50) = Screen.settle(steps)

    private fun adOnScreen(main: ActivityController<MainActivity>): Boolean {
        fun labels(v: View): List<CharSequence> =
            if (v is TextView) listOf(v.text) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { labels(g.getChildAt(it)) } }.orEmpty()
        return labels(main.get().window.decorView).any { "插屏" in it }
    }

    private fun texts() = Screen.texts()

    private fun click(text: String) {
        assertTrue(Screen.click(text))
        settle()
    }
}
