package app.network

import androidx.test.core.app.ApplicationProvider
import com.zq.zqbao.data.remote.api.TrackRequest
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiGraph
import server.ApiServer

/** Signed requests reach the server; an HTTP 401 refreshes the token through user/track and retries. */
@RunWith(RobolectricTestRunner::class)
class SignedRequestTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    @Test
    fun signedRequestIsAcceptedAndA401RefreshesTheTokenAndRetries() = runBlocking {
        val graph = ApiGraph(ApplicationProvider.getApplicationContext())
        graph.store.saveDeviceId("dev-j05")
        val session = graph.api.trackUser(TrackRequest(deviceId = "dev-j05", channel = "test", platform = 1)).data!!
        graph.store.saveAccessToken(session.accessToken)
        assertEquals(session.userId, graph.api.getAppInitConfig().data!!.user.id)

        // The server checks the signature: the same call signed wrongly is refused.
        val forged = Request.Builder().url(server.apiBaseUrl + "app/user/config")
            .header("token", session.accessToken).header("nonce", "n").header("sign", "0".repeat(64)).build()
        assertEquals(400, OkHttpClient().newCall(forged).execute().use { it.code })

        server.expireToken(session.accessToken)
        val retried = graph.api.getAppInitConfig()
        assertEquals(0, retried.code)
        assertEquals(session.userId, retried.data!!.user.id)
        assertNotEquals(session.accessToken, graph.store.token())
        assertEquals(
            listOf("app/user/config 401", "app/user/track 200", "app/user/config 200"),
            server.state.requestLog.takeLast(3).map { "${it.route} ${it.code}" },
        )
    }
}
