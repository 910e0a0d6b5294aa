package com.solnoza.fhxsjsb

import ad.callback.ApplicationComponentImpl
import ad.callback.pushInitCoroutine
import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.init.UserRepository
import com.huawei.hms.support.log.HMSLog
import com.zq.zqbao.data.remote.model.PushConfig
import com.zq.zqbao.push.PushManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.ApiServer
import server.awaitMain
import server.drainMain
import tracking.EventQueue
import tracking.EventTracker

/** Process start from the manifest's TikuApplication; push configs; the event batch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TikuApplication::class)
class TikuApplicationTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val app = ApplicationProvider.getApplicationContext<TikuApplication>()
    private val graph = app.generatedComponent() as ApplicationComponentImpl

    @After
    fun stop() {
        // The process outlives nothing here: its socket and its keep-alive work end with the test.
        app.socketHelper.release()
        runCatching { WorkManager.getInstance(app).cancelAllWork().result.get() }
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    private fun logIn(deviceId: String): Long {
        val users = graph.userRepositoryProvider.get() as UserRepository
        return runBlocking { users.track("Pixel 8", "", "", deviceId, "1.0.0").getOrThrow().also { users.saveTrackResponse(it) } }.userId!!
    }

    @Test
    fun theStartedProcessHoldsOneGraphAndConnectsTheLoggedInUsersSocketWhenAnActivityResumes() {
        assertSame(app.apiService, graph.apiServiceProvider.get())
        assertSame(graph.adConfigProvider.get(), graph.adConfig.get())
        val userId = logIn("dev-j01")

        Robolectric.buildActivity(Activity::class.java).setup()
        awaitMain { server.openSockets().any { it.userId == userId } }
        assertSame(app.socketHelper, graph.socketHelperProvider.get())
    }

    @Test
    fun pushInitTurnsOnTheChannelsTheServerEnables() {
        server.state.pushConfigs += listOf(
            PushConfig("huawei", "10086", null, true),
            PushConfig("vivo", "2002", "k", false),
            PushConfig("meizu", "", "k", true),
        )
        runBlocking { coroutineScope { pushInitCoroutine(app) } }
        assertEquals(setOf("huawei"), PushManager.channels)
        assertTrue(HMSLog.recorded.any { "10086" in it })
    }

    @Test
    fun trackedEventsReachTheServerInABatch() {
        val userId = logIn("dev-j39")
        EventTracker().trackEvent("exit_confirm_show", "tab=mine")
        assertTrue(runBlocking { EventQueue.app.flush() })
        assertTrue(server.state.users[userId]!!.events.any { "exit_confirm_show" in it.toString() })
    }
}
