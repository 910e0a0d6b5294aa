package com.zq.zqbao.feature.game

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.solnoza.fhxsjsb.MainActivity
import com.solnoza.fhxsjsb.TikuApplication
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import run.Screen
import server.ApiServer

/** Game list: a tap on a listed game opens its page through the nav graph MainActivity builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TikuApplication::class)
class GameScreenTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val app = ApplicationProvider.getApplicationContext<TikuApplication>()
    private var main: ActivityController<MainActivity>? = null

    @After
    fun stop() = Screen.close(app, server, listOfNotNull(main))

    private fun find(view: View): GameHost? = Screen.views(view).firstNotNullOfOrNull { it as? GameHost }

    @Test
    fun aTappedGameOpensItsPage() {
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("desktop_widget_target_type", "route").putExtra("desktop_widget_target_value", "game_webview/%20")
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        Screen.settle(200, 10)
        Screen.click("同意")
        Screen.settle(200, 10)
        assertTrue(Screen.texts().toString(), Screen.click("消消乐"))
        // The main looper a task at a time (its clock moving on while it is empty), keeping every url the page loads.
        val looper = shadowOf(Looper.getMainLooper())
        val loaded = mutableSetOf<String>()
        repeat(3000) {
            if (!looper.isIdle) looper.runOneTask() else ShadowSystemClock.advanceBy(Duration.ofMillis(20))
            find(main!!.get().window.decorView)?.let { shadowOf(it).lastLoadedUrl }?.let { loaded += it }
        }

        assertFalse(Screen.texts().contains("游戏"))
        assertTrue(Screen.texts().contains("消消乐"))
        assertTrue(loaded.toString(), server.state.games.list().single().url in loaded)
        assertNotNull(shadowOf(find(main!!.get().window.decorView)).getJavascriptInterface(GameScreen.JS_INTERFACE))
    }
}
