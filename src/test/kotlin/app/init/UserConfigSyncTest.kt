package app.init

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import config.AdConfig
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiGraph
import server.ApiServer

/** User/config is fetched through AppInitConfigFetcher and its values read back from the store. */
@RunWith(RobolectricTestRunner::class)
class UserConfigSyncTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    @Test
    fun userConfigValuesAreCachedInTheStore() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        server.state.rate = 12_000.0
        server.state.config["advCpTime"] = "45"
        server.state.config["teenTimeLockMinutes"] = "25"
        server.state.reviewChannels += "review"
        val graph = ApiGraph(context)
        val repository = UserRepository(context, graph.api, graph.store, graph.userDao)
        val session = repository.track("Pixel 8", "review", "", "dev-j06", "1.0.0").getOrThrow()
        repository.saveTrackResponse(session)

        val config = repository.fetchConfig().getOrThrow()

        val store = AdConfig(context)
        assertEquals(session.userId, config.user.id)
        assertEquals(session.userId!!.toInt(), store.userId())
        assertEquals(12_000.0, store.getAppRateGate(), 0.0)
        assertEquals(1, store.fkMode())
        assertEquals(45, store.advCpTime())
        assertEquals("127.0.0.1", store.getCachedIp())
        assertTrue(store.getCachedConfigListJson()!!.contains("\"teenTimeLockMinutes\""))
        assertTrue(store.getCachedVipListJson()!!.contains("普通会员"))
    }
}
