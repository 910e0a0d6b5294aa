package run

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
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
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        settle()
        System.getProperty("click")?.split(',')?.filter { it.isNotBlank() }?.forEach { text ->
            println("click \"$text\": " + if (Screen.click(text)) "clicked" else "not on screen")
            settle()
            // As Android does, an intent the app starts for its running single-top MainActivity goes to it (onNewIntent).
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }?.let {
                controller.newIntent(it)
                settle()
            }
        }
        println("---- on screen ----")
        Screen.texts().forEach { println(it) }
        val out = File(System.getProperty("out") ?: "target/run/screen.png").absoluteFile.also { it.parentFile.mkdirs() }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Every window in stacking order; a smaller one (a dialog) is drawn centred over a dimmed screen.
        Screen.windows().forEach { v ->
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

    /** Lets the app settle: 20 s of app time. */
    private fun settle() = Screen.settle(200, 10)
}
