package server

import account.UserDisabledNotifier
import android.content.Context
import android.os.Looper
import app.network.NetworkModule
import com.zq.zqbao.data.local.db.AppDatabase
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.websocket.SocketHelper
import config.AdConfig
import org.robolectric.Shadows.shadowOf

/** The app's API graph as NetworkModule wires it (store, socket, token authenticator, client, ApiService) on its base URL. */
class ApiGraph(private val context: Context) {
    val store = AdConfig(context)
    lateinit var api: ApiService
    val socket = SocketHelper(context, store) { api }
    private val auth = NetworkModule.provideTokenAuthenticator(context, store, socket)

    /** The app's user table, as SingletonImpl hands it to UserRepository. */
    val userDao by lazy { AppDatabase.create(context).userDao() }

    init {
        api = NetworkModule.provideApiService(NetworkModule.provideOkHttpClient(context, store, auth), NetworkModule.provideBaseUrl())
    }
}

/** Waits up to [millis] for [condition]. */
fun await(millis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(50)
    }
}

/** Waits for [condition], running the main looper's due work between checks. */
fun awaitMain(condition: () -> Boolean) = await { shadowOf(Looper.getMainLooper()).idle(); condition() }

/**
 * Runs the main looper's due work for [millis]: the process-wide DataStore runs an edit's transform on its caller's
 * dispatcher, so an edit a test's ViewModel left pending on the main looper would keep it locked for later tests.
 */
fun drainMain(millis: Long = 500) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
}

/** Forgets the app's account-disabled notice (the dialog's event and its once-only mark), so no later screen shows it. */
fun clearUserDisabledNotice() {
    UserDisabledNotifier.disabledEvent.value = null
    UserDisabledNotifier.hasNotified.set(false)
}
