package com.solnoza.fhxsjsb

import account.UserDisabledNotifier
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.zq.zqbao.data.remote.model.TeenPasswordRequest
import config.AdConfig
import kotlinx.coroutines.runBlocking
import maindata.MainDataSource
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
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
import server.ApiGraph
import server.ApiServer

/**
 * J02 privacy gate and J09 main screen through the manifest's MainActivity, started as a launcher tap starts it:
 * the main-tab interstitial comes on its tab's interval, and review mode (fk 1) blocks it. J31: the app-wide dialogs
 * MainRoot joins: account disabled, teen usage lock, rewarded-ad load-fail prompt, agreement pages.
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
    fun stop() {
        UserDisabledNotifier.disabledEvent.value = null
        UserDisabledNotifier.hasNotified.set(false)
        Screen.close(app, server, launched)
    }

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
        return Screen.views(main.get().window.decorView).any { it is TextView && "插屏" in it.text }
    }

    private fun texts() = Screen.texts()

    private fun click(text: String) {
        assertTrue(Screen.click(text))
        settle()
    }

    private fun launchAgreed() = launch().also { click("同意") }

    /** Closes [main] and opens the app again, as a user does the next time. */
    private fun relaunch(main: ActivityController<MainActivity>) = main.pause().stop().destroy().let { launched -= main; launch() }

    private fun type(text: String) {
        Screen.nodes().last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        Screen.settle(5)
    }

    @Test
    fun aDisabledAccountGetsTheDialogAndItsConfirmLeavesTheApp() {
        val main = relaunch(launchAgreed().also { server.state.users.values.single().disabled = true })
        assertTrue("您的账户已经被禁用，如有疑问请联系客服" in Screen.texts())
        click("确定")
        assertTrue(main.get().isFinishing)
    }

    @Test
    fun theTeenUsageLockHoldsUntilTheGuardianPassword() {
        val first = launchAgreed()
        runBlocking { ApiGraph(app).api.teenEnable(TeenPasswordRequest("1234")) }
        MainDataSource(AdConfig(app)).addUsageSeconds(40 * 60L) // the server's teenTimeLockMinutes
        relaunch(first)
        fun locked() = Screen.texts().any { it.startsWith("今日使用时长已达到 40 分钟") } // today's use so far runs on
        Screen.await(::locked) // teen status comes from the server
        assertTrue(Screen.texts().toString(), locked())
        type("0000")
        click("确定")
        assertTrue(locked())
        type("1234")
        click("确定")
        assertFalse(locked())
    }

    @Test
    fun aRewardedAdThatFailsToLoadGetsThePrompt() {
        val main = launchAgreed()
        main.get().rewardedAdPromptHandler.handleLoadFailure("load_fail")
        Screen.settle(20)
        assertTrue("广告加载失败，请稍后再试" in Screen.texts())
        click("确定")
        assertFalse("广告加载失败，请稍后再试" in Screen.texts())
    }

    @Test
    fun thePrivacyDialogsAgreementLinkOpensThePageOverIt() {
        val url = "${server.url}/files/docs/userxy.html"
        runBlocking { AdConfig(app).saveUserXy(url) }
        val main = launch()
        click("《用户协议》")
        assertFalse("用户协议与隐私政策" in Screen.texts())
        assertEquals(url, shadowOf(Screen.views(main.get().window.decorView).firstNotNullOfOrNull { it as? WebView }).lastLoadedUrl)
        main.get().onBackPressedDispatcher.onBackPressed()
        Screen.settle(5)
        assertTrue("用户协议与隐私政策" in Screen.texts())
    }
}
