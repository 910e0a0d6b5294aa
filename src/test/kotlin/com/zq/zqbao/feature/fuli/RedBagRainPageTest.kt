package com.zq.zqbao.feature.fuli

import androidx.test.core.app.ApplicationProvider
import com.solnoza.fhxsjsb.MainActivity
import com.solnoza.fhxsjsb.TikuApplication
import config.AdConfig
import navigation.NavigationHelper
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import run.Screen
import server.ApiServer

/** The redbag_rain page, opened through NavigationHelper's route: a round played on it is settled by the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TikuApplication::class)
class RedBagRainPageTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val app = ApplicationProvider.getApplicationContext<TikuApplication>()
    private val main = AdConfig(app).also { it.privacyAgreed = false }
        .let { Robolectric.buildActivity(MainActivity::class.java, NavigationHelper.routeIntent(app, "redbag_rain")).setup() }

    @After
    fun stop() = Screen.close(app, server, listOf(main))

    @Test
    fun aRoundPlayedOnThePageIsSettled() {
        Screen.settle(50)
        click("同意")
        assertTrue(Screen.await("开始"))
        click("开始")
        repeat(3) { click("红包") }
        Thread.sleep(1_200) // the round's clock is real time; the server pays no more bags than its length allows
        click("返回")
        click("结束领取")
        assertTrue(Screen.await("获得 3 金币"))
        assertEquals(3.0, server.state.users.values.sumOf { it.coins }, 0.0)
    }

    private fun click(text: String) {
        assertTrue(text, Screen.click(text))
        Screen.settle(10)
    }
}
