package com.zq.zqbao.feature.caipumine

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import run.Screen
import server.ApiServer
import server.drainMain

/** The mine tab of MainActivity's main screen: its entries open their pages through the callbacks the main screen hands it. */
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
    fun stop() {
        main?.let { runCatching { it.pause().stop().destroy() } }
        app.socketHelper.release()
        runCatching { WorkManager.getInstance(app).cancelAllWork().result.get() }
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    private fun openMineTab(): MainActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle(50)
        click("同意")
        click("我的")
        return main!!.get()
    }

    private fun click(text: String) {
        assertTrue(text, Screen.click(text))
        Screen.settle(50)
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
