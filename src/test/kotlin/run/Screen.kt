package run

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkManager
import com.solnoza.fhxsjsb.MainActivity
import com.solnoza.fhxsjsb.TikuApplication
import java.time.Duration
import network.ServerConfig
import org.robolectric.android.controller.ActivityController
import server.ApiServer
import server.drainMain
import org.robolectric.Shadows.shadowOf

/** The screen as a user meets it, for the run command and the tests that start MainActivity: every window's Compose semantics, dialogs included. */
object Screen {
    fun windows(): List<View> = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.mapNotNull { wm.getRootView(it) } }

    private fun composeRoots(v: View): List<ViewRootForTest> =
        if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } }.orEmpty()

    /** [root] and every view under it, depth first (the ad stand-ins and web pages are plain views). */
    fun views(root: View): List<View> =
        listOf(root) + (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty()

    fun nodes(): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return windows().flatMap { composeRoots(it) }.flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    fun texts(): List<String> = nodes().flatMap { it.texts() }

    /** Clicks the node showing [text] (exactly, else containing it) or its nearest clickable parent; false when there is none. */
    fun click(text: String): Boolean {
        var target = nodes().firstOrNull { text in it.texts() } ?: nodes().firstOrNull { it.texts().any { t -> text in t } }
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: return false
        return true
    }

    /**
     * Runs the main looper with the clock moving, [steps] times 100 ms of app time, giving the app's IO threads a moment each.
     * Each step also lays out every window's Compose content, as a device's frame would: Robolectric draws no window, and
     * Compose lays out changed content when it draws.
     */
    fun settle(steps: Int, sleepMs: Long = 2) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        windows().flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
        Thread.sleep(sleepMs)
    }

    /** Settles until [text] is on screen, for at most about 5 s of real time; whether it is. */
    fun await(text: String): Boolean = await { text in texts() }

    /** Settles until [condition] holds, for at most about 5 s of real time; whether it does. */
    fun await(condition: () -> Boolean): Boolean {
        repeat(100) { if (!condition()) settle(1, 50) }
        return condition()
    }

    /** Ends what a test of MainActivity started: [activities], the app's socket and work, the main looper's pending work, [server]. */
    fun close(app: TikuApplication, server: ApiServer, activities: List<ActivityController<MainActivity>>) {
        activities.forEach { runCatching { it.pause().stop().destroy() } }
        app.socketHelper.release()
        runCatching { WorkManager.getInstance(app).cancelAllWork().result.get() }
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)
}
