package com.solnoza.fhxsjsb

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.zq.zqbao.data.remote.model.TeenPasswordRequest
import com.zq.zqbao.data.remote.model.WithdrawRecordItem
import config.AdConfig
import kotlinx.coroutines.runBlocking
import maindata.MainDataSource
import navigation.NavigationHelper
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
import org.robolectric.shadows.ShadowToast
import prefs.dataStore
import run.Screen
import server.ApiGraph
import server.ApiServer
import server.clearUserDisabledNotice
import tracking.DeviceIds
import tracking.EventQueue

/**
 * Privacy gate (agreeing signs in one guest) and main screen through the manifest's MainActivity, started as a launcher tap starts it:
 * the main-tab interstitial comes on its tab's interval, and review mode (fk 1) blocks it. The app-wide dialogs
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
        clearUserDisabledNotice()
        Screen.close(app, server, launched)
    }

    @Test
    fun refusingThePrivacyPolicyLeavesTheAppAndAgreeingOpensTheMainTabs() {
        // A fresh install: an earlier test in this JVM left its token and ids, and events in the app's one queue, whose
        // upload would go out without a token and sign in a guest of its own; they are dropped.
        runBlocking { app.dataStore.edit { it.clear() } }
        val upload = EventQueue.app.upload
        EventQueue.app.upload = { true }
        runBlocking { EventQueue.app.flush() }
        EventQueue.app.upload = upload
        val first = launch()
        assertTrue(texts().contains("用户协议与隐私政策"))
        click("不同意")
        assertFalse(first.get().prefs.privacyAgreed)
        assertTrue(first.get().isFinishing)

        val second = launch()
        click("同意")
        assertTrue(second.get().prefs.privacyAgreed)
        assertTrue(Screen.await { texts().containsAll(listOf("书架", "赚钱", "我的")) }) // a cold start's first track takes a while
        // One guest, the splash's, with its device id: nothing asked the server before the splash had its token.
        assertEquals(DeviceIds.getDeviceId(app), server.state.users.values.single().deviceId)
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

    /** Coins credited on the server while the earn tab is away show when the tab is shown again. */
    @Test
    fun theEarnTabShowsCoinsCreditedWhileItWasAwayOnItsReturn() {
        launchAgreed()
        click("赚钱")
        assertTrue(texts().contains("我的金币"))
        click("我的")
        server.state.earn(server.state.users.values.single().id, 500.0, 0.0, "walker")
        settle()
        assertFalse(texts().contains("500.00"))
        click("赚钱")
        assertTrue(texts().contains("500.00"))
    }

    private fun launch(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { launched += it; settle() }

    private fun settle(steps: Int = 50) = Screen.settle(steps)

    private fun adOnScreen(main: ActivityController<MainActivity>): Boolean {
        return Screen.views(main.get().window.decorView).any { it is TextView && "插屏" in it.text }
    }

    private fun texts() = Screen.texts()

    private fun click(text: String) {
        assertTrue("$text: ${texts()}", Screen.click(text))
        settle()
    }

    /** Launches, agrees and waits for the main tabs (a cold start's first track takes a while). */
    private fun launchAgreed() = launch().also { click("同意"); assertTrue(Screen.await("我的")) }

    /** Closes [main] and opens the app again, as a user does the next time (with [intent], as the app's own links do). */
    private fun relaunch(main: ActivityController<MainActivity>, intent: Intent? = null) =
        main.pause().stop().destroy().let { launched -= main; launch(intent) }

    private fun type(text: String) {
        Screen.nodes().last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        Screen.settle(5)
    }

    /** The steps that read the current back-stack entry: the mine tab's login entry, and a related recipe that opens in place of the detail it is on. */
    @Test
    fun theLoginEntryAndARelatedRecipeOpenTheirPages() {
        val main = launchAgreed()
        click("我的")
        click("去登录")
        assertTrue(texts().contains("手机号登录"))
        val detail = relaunch(main, NavigationHelper.routeIntent(app, "caipu_recipe_detail/1"))
        assertTrue(Screen.await("相关菜谱"))
        click("红烧肉")
        assertTrue(Screen.await("红烧肉的家常做法"))
        back(detail)
        assertTrue(texts().toString(), texts().containsAll(listOf("书架", "赚钱", "我的")))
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
        server.state.placements["rewarded"] = "no-such-slot" // a code id the ad stand-in does not know
        launchAgreed()
        click("赚钱")
        assertTrue(Screen.await("领取"))
        click("领取")
        assertTrue(Screen.await("广告加载失败，请稍后再试"))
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
        click("《用户协议》")
        click("返回")
        assertTrue("用户协议与隐私政策" in Screen.texts())
    }

    /** The invite page's entries open the pages they name and ‹ leaves it; the wallet's 收益明细 opens my earnings. */
    @Test
    fun theInvitePageAndTheWalletOpenThePagesTheirLabelsName() {
        val invite = relaunch(launchAgreed(), NavigationHelper.routeIntent(app, "invite_friend"))
        assertTrue(Screen.await("邀请规则"))
        click("我的邀请")
        assertTrue(Screen.await("邀请人数"))
        back(invite)
        click("邀请规则")
        assertTrue(Screen.await { "邀请规则" in texts() && "收益统计" !in texts() })
        back(invite)
        click("‹")
        assertTrue(texts().toString(), texts().containsAll(listOf("书架", "赚钱", "我的")))
        relaunch(invite, NavigationHelper.routeIntent(app, "my_wallet"))
        assertTrue(Screen.await("收益明细"))
        click("收益明细")
        assertTrue(Screen.await { "我的收益" in texts() && "我的钱包" !in texts() })
    }

    /** The quiz's wrong book shows a wrong answer with the right one, the balance opens the withdraw page, and the withdrawal made there shows in the quiz's records. */
    @Test
    fun theQuizShowsItsWrongBookOpensTheWithdrawPageAndListsTheWithdrawal() {
        val quiz = relaunch(launchAgreed(), NavigationHelper.routeIntent(app, "question"))
        server.state.earn(server.state.users.values.single().id, 10_000.0, 3.0, "walker")
        assertTrue(Screen.await { server.state.quiz.bank.any { it.title in texts() } })
        val question = server.state.quiz.bank.first { it.title in texts() }
        assertTrue("暂无提现记录" in texts())
        click(question.options[(question.answer + 1) % question.options.size])
        assertTrue(texts().toString(), Screen.await("回答错误"))
        click("错题本")
        assertTrue(Screen.await("正确答案：" + question.options[question.answer]))
        assertTrue(question.title in texts())
        click("关闭")
        assertFalse("正确答案：" + question.options[question.answer] in texts())
        click("下一题")
        val next = server.state.quiz.bank.first { it.title in texts() }
        click(next.options[next.answer])
        assertTrue(texts().toString(), Screen.await("金币 ${server.state.users.values.single().coins.toLong()}")) // what the answer paid

        click("金币 ")
        assertTrue(Screen.await("1元"))
        click("1元")
        click("立即提现")
        assertTrue(Screen.await("确认提现"))
        click("确认提现")
        assertTrue(Screen.await("¥0.90"))
        // 20 older records make two pages; 加载更多 puts the older one after the newest.
        server.state.users.values.single().withdrawRecords.addAll(0, List(20) { WithdrawRecordItem(900 + it, 10.0 + it, 1, 1, 1, "2026-01-01 00:00:00") })
        back(quiz)
        assertTrue(Screen.await { "¥0.90" in texts() && "错题本" in texts() })
        assertTrue("已到账" in texts())
        click("加载更多")
        assertTrue(Screen.await("¥10.00"))
        assertTrue(texts().indexOf("¥0.90") < texts().indexOf("¥10.00"))
    }

    /** 等级说明's 去赚金币 opens the app's nav graph, which brings back the main tabs. */
    @Test
    fun theLevelPagesEarnCoinsButtonReturnsToTheMainTabs() {
        val main = launchAgreed()
        click("我的")
        click("等级说明")
        click("去赚金币")
        main.newIntent(generateSequence { shadowOf(app).nextStartedActivity }.last()) // as Android hands it to the single-top activity
        settle()
        assertTrue(texts().toString(), "去赚金币" !in texts() && texts().containsAll(listOf("书架", "赚钱", "我的")))
    }

    /** The reader's messages show as toasts: 上一章 on the first chapter. */
    @Test
    fun theReaderSaysWhenThereIsNoEarlierChapter() {
        val main = launchAgreed()
        click("首页")
        click("作者1 的都市小说《长街灯火》") // the ranking's first book
        assertTrue(Screen.await("开始阅读"))
        click("开始阅读")
        assertTrue(Screen.await("第1章"))
        // The reader opens with its interstitials (on entering, on the chapter); the user closes each once it has played.
        val root = main.get().window.decorView
        fun close() = Screen.views(root).firstOrNull { it.contentDescription == "close" && it.isShown }
        while (Screen.await { close() != null }) close()!!.performClick()
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { // a tap in the page's middle opens its menu
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, it, root.width / 2f, root.height / 2f, 0))
        }
        settle()
        click("上一章")
        assertEquals("已经是第一章", ShadowToast.getTextOfLatestToast())
    }

    private fun back(main: ActivityController<MainActivity>) {
        main.get().onBackPressedDispatcher.onBackPressed()
        settle()
    }
}
