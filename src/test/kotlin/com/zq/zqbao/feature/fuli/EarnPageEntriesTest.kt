package com.zq.zqbao.feature.fuli

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.solnoza.fhxsjsb.MainActivity
import com.solnoza.fhxsjsb.TikuApplication
import config.AdConfig
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import run.Screen
import server.ApiServer

/** On MainActivity's earn tab, the reserve entry opens fuli_reserve and a task that names a page opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TikuApplication::class)
class EarnPageEntriesTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val app = ApplicationProvider.getApplicationContext<TikuApplication>()
    private val main = AdConfig(app).also { it.privacyAgreed = false }.let { Robolectric.buildActivity(MainActivity::class.java).setup() }

    @After
    fun stop() = Screen.close(app, server, listOf(main))

    @Test
    fun theReserveEntryAndAPageTaskOpenTheirPages() {
        Screen.settle(50)
        click("同意")
        assertTrue(Screen.await("赚钱")) // a cold start's first track takes a while
        click("赚钱")
        assertTrue(Screen.await("预约领奖"))
        click("预约领奖")
        assertTrue(Screen.await("立即预约"))
        click("返回")
        assertTrue(Screen.await("吃饭补贴"))
        // The eat task's own button: the first clickable node after its title.
        val nodes = Screen.nodes()
        val title = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "吃饭补贴" } }
        nodes.drop(title).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        Screen.settle(50)
        assertTrue(Screen.await("早餐"))
    }

    private fun click(text: String) {
        assertTrue(text, Screen.click(text))
        Screen.settle(50)
    }
}
