package com.app.feature.novel

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.solnoza.fhxsjsb.MainActivity
import com.solnoza.fhxsjsb.TikuApplication
import config.AdConfig
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import run.Screen
import server.ApiServer
import server.drainMain

/** The shelf, search, chests and ads on the main screen's novel tabs (0 home, 1 shelf), as a user meets them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TikuApplication::class)
class NovelTabsTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val app = ApplicationProvider.getApplicationContext<TikuApplication>()

    init {
        AdConfig(app).privacyAgreed = true
        runBlocking { AdConfig(app).saveShowBottomTab(true) }
    }

    @After
    fun stop() {
        NovelTestGraph.closeAll()
        runBlocking { AdConfig(app).saveShowBottomTab(false) }
        app.socketHelper.release()
        runCatching { WorkManager.getInstance(app).cancelAllWork().result.get() }
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    /** Starts the app and waits for its main tabs (a cold start's splash can take longer than the settle). */
    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { NovelTestGraph.shown += it; Screen.settle(50); Screen.await("首页") }.get()

    private fun click(text: String) {
        assertTrue(text, Screen.click(text))
        Screen.settle(30)
    }

    /** The Android views' texts under [view] (the ad stand-ins are plain views). */
    private fun viewTexts(view: View): List<CharSequence> = Screen.views(view).filterIsInstance<TextView>().map { it.text }

    /**
     * Types [keyword] once the page has focused its field (FocusAndShowKeyboardJob, after a delay in real time), as a user
     * types once the keyboard is up, and submits it. Text set before that focus races it: Compose's text field then starts
     * its input session with the layout of the text before, throws, and the window's recomposer stops.
     */
    private fun search(keyword: String) {
        val fieldNode = { Screen.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null } }
        assertTrue("the search field is focused on opening", Screen.await { fieldNode().config.getOrNull(SemanticsProperties.Focused) == true })
        val field = fieldNode().config
        field[SemanticsActions.SetText].action!!.invoke(AnnotatedString(keyword))
        field[SemanticsActions.OnImeAction].action!!.invoke()
        Screen.settle(30)
    }

    /**
     * The home tab's red-bag entry opens its popup, whose watch-ad button starts the rewarded ad.
     * That ad, closed rewarded, shows the server's reward for its session in the home tab's popup until closed.
     */
    @Test
    fun homeRedBagEntryStartsTheRewardedAdWhoseRewardShowsInItsPopupUntilClosed() {
        val main = launch()
        click("首页")
        click("红包")
        click("看视频领红包")
        assertTrue(viewTexts(main.window.decorView).any { "激励视频" in it })
        Screen.settle(40) // the stand-in's video plays 3 s, then its reward is verified and its close button shows
        ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single().performClick()
        val paid = { server.state.users.values.single().ledger.lastOrNull { it["source"] == "ad_reward:rewarded" } }
        val shown = { Screen.texts().any { "+${(paid()!!["coin"] as Double).toLong()}金币  +%.2f元".format(paid()!!["cash"]) in it } }
        assertTrue(Screen.texts().toString(), Screen.await { paid() != null && shown() })
        click("开心收下")
        assertFalse(Screen.texts().toString(), shown())
    }

    /** A searched keyword shows as a history chip once the query is cleared, and 清空历史 removes it. */
    @Test
    fun searchedKeywordShowsAsHistoryChipUntilCleared() {
        launch()
        click("首页")
        click(Screen.texts().let { it[it.indexOf("首页") + 1] }) // the search box under the title, showing the server's placeholder
        search("雾城")
        click("清除")
        assertTrue(Screen.texts().toString(), Screen.await("搜索历史") && Screen.texts().contains("雾城"))
        var clear = Screen.nodes().first { "清空历史" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        while (clear.config.getOrNull(SemanticsActions.OnClick) == null) clear = clear.parent!!
        clear.config[SemanticsActions.OnClick].action!!.invoke()
        Screen.settle(10)
        assertFalse(Screen.texts().contains("雾城"))
    }

    /** The home feed shows its loaded good-books feed ad, and the reader its loaded chapter feed ad in the slot. */
    @Test
    fun loadedFeedAdsShowInTheHomeFeedAndTheReader() {
        val main = launch()
        click("首页")
        while ("好书推荐" !in Screen.texts()) { // scrolls down to the good-books feed
            Screen.nodes().first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f)
            Screen.settle(5)
        }
        Screen.settle(20)
        assertTrue(viewTexts(main.window.decorView).toString(), viewTexts(main.window.decorView).any { "信息流" in it })
        click(Screen.texts().let { it[it.indexOf("好书推荐") - 1] }) // the last ranked book, above the feed
        click("开始阅读")
        Screen.settle(20)
        assertFalse(Screen.texts().contains("好书推荐"))
        assertTrue(viewTexts(main.window.decorView).toString(), viewTexts(main.window.decorView).any { "信息流" in it })
    }

    /** A new user's empty shelf offers 去书城, which opens the home tab. */
    @Test
    fun emptyShelfGoesToTheStore() {
        launch()
        click("去书城")
        assertTrue(Screen.texts().toString(), Screen.texts().contains("男生"))
    }
}
