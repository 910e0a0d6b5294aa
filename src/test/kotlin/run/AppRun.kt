package run

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.solnoza.fhxsjsb.MainActivity
import com.solnoza.fhxsjsb.TikuApplication
import java.io.File
import network.ServerConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.ApiServer
import java.time.Duration

/**
 * The run command (README "Run the app"): plays the host's part only. The server replacement comes up, the manifest's
 * TikuApplication and MainActivity start as a launcher tap starts them, the app runs until it settles, then the text
 * on screen is printed and a PNG screenshot saved. -Droute=<route> opens that route the way the app's own links do
 * (NavigationHelper's route extras); -Dclick=<text>[,<text>...] clicks those texts in turn, each followed by a settle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TikuApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    @Test
    fun run() {
        val server = ApiServer().start().also { ServerConfig.use(it.url) }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        System.getProperty("route")?.takeIf { it.isNotBlank() }?.let {
            intent.putExtra("desktop_widget_target_type", "route").putExtra("desktop_widget_target_value", it)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        System.getProperty("click")?.split(',')?.filter { it.isNotBlank() }?.forEach { text ->
            val node = nodes().firstOrNull { it.texts().any { t -> t == text } } ?: nodes().firstOrNull { it.texts().any { t -> text in t } }
            var target = node
            while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
            println("click \"$text\": " + if (target != null) "clicked" else "not on screen")
            target?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
            settle()
        }
        println("---- on screen ----")
        nodes().flatMap { it.texts() }.forEach { println(it) }
        val out = File(System.getProperty("out") ?: "target/run/screen.png").absoluteFile.also { it.parentFile.mkdirs() }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Every window in stacking order; a smaller one (a dialog) is drawn centred over a dimmed screen.
        windows().forEach { v ->
            if (v !== root) canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate((root.width - v.width) / 2f, (root.height - v.height) / 2f)
            v.draw(canvas)
            canvas.restore()
        }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out")
        ServerConfig.use(null)
        server.stop()
    }

    /** Runs the main looper, with the clock moving, until the app has been idle for a while (at most 20 s of app time). */
    private fun settle() {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.mapNotNull { wm.getRootView(it) } }

    /** Every semantics node of every window's Compose root, in drawing order. */
    private fun nodes(): List<SemanticsNode> {
        val roots = windows()
        fun composeRoots(v: View): List<ViewRootForTest> = when {
            v is ViewRootForTest -> listOf(v)
            v is android.view.ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return roots.flatMap { composeRoots(it) }.flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)
}
