package com.solnoza.fhxsjsb

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import java.time.Duration
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ApiServer
import server.drainMain

/** J02 privacy gate and J09 main screen, through the manifest's MainActivity as a launcher tap starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TikuApplication::class)
class MainActivityTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val app = ApplicationProvider.getApplicationContext<TikuApplication>()
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

    @After
    fun stop() {
        controller.pause().stop().destroy()
        app.socketHelper.release()
        runCatching { WorkManager.getInstance(app).cancelAllWork().result.get() }
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    @Test
    fun refusingThePrivacyPolicyLeavesTheAppAndAgreeingOpensTheMainTabs() {
        settle()
        assertTrue(texts().contains("用户协议与隐私政策"))
        click("不同意")
        assertFalse(controller.get().prefs.privacyAgreed)
        assertTrue(controller.get().isFinishing)

        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        click("同意")
        assertTrue(second.get().prefs.privacyAgreed)
        assertTrue(texts().containsAll(listOf("书架", "赚钱", "我的")))
        second.pause().stop().destroy()
    }

    private fun settle() = repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun nodes(): List<SemanticsNode> {
        val wm = WindowManagerGlobal.getInstance()
        fun roots(v: View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return wm.viewRootNames.mapNotNull { wm.getRootView(it) }.flatMap { roots(it) }.flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(text: String) {
        var node = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }
}
