package websocket

import android.os.Handler
import android.os.Looper
import com.solnoza.fhxsjsb.TikuApplication
import com.zq.zqbao.service.WebSocketKeepAliveWorker
import config.AppInfo

/** Connects the logged-in user's websocket and keeps it alive in the background. */
object WebSocketLauncher {
    private val handler = Handler(Looper.getMainLooper())

    /** Throws when the connection can't be started; nothing happens without a token. */
    fun start(application: TikuApplication) {
        val token = application.adConfig.token()
        if (token.isNullOrBlank()) return
        application.socketHelper.ensureConnection(token, AppInfo.VERSION_NAME, "cn")
        WebSocketKeepAliveWorker.schedule(application)
    }

    /** Tries [start] again after [delayMs], at most [retries] times, while the user stays logged in. */
    fun startDelayed(delayMs: Long, retries: Int, application: TikuApplication) {
        if (retries <= 0) return
        handler.postDelayed({
            if (application.userSession().isLoggedIn()) {
                runCatching { start(application) }.onFailure { startDelayed(delayMs, retries - 1, application) }
            }
        }, delayMs)
    }
}
