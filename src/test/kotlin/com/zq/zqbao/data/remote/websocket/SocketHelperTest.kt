package com.zq.zqbao.data.remote.websocket

import androidx.test.core.app.ApplicationProvider
import com.zq.zqbao.data.remote.api.TrackRequest
import java.util.concurrent.CopyOnWriteArrayList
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
import server.await

/** SocketHelper connects with a ticket, keeps its heartbeat, and comes back with a new token after close code 4002. */
@RunWith(RobolectricTestRunner::class)
class SocketHelperTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val graph = ApiGraph(ApplicationProvider.getApplicationContext())

    @After
    fun stop() {
        graph.socket.release()
        ServerConfig.use(null)
        server.stop()
    }

    @Test
    fun connectsWithATicketKeepsItsHeartbeatAndReconnectsAfter4002() = runBlocking {
        graph.store.saveDeviceId("dev-j08")
        val session = graph.api.trackUser(TrackRequest(deviceId = "dev-j08", channel = "test", platform = 1)).data!!
        graph.store.saveAccessToken(session.accessToken)
        val received = CopyOnWriteArrayList<WsMessage>()
        graph.socket.addMessageListener(object : SocketHelper.MessageListener {
            override fun onMessage(message: WsMessage) {
                received += message
            }
        })

        graph.socket.connect(session.accessToken, "1.0.0")
        await { graph.socket.isConnected() && server.openSockets().size == 1 }
        val first = server.openSockets().single()
        assertEquals("ticket" to session.userId, first.via to first.userId)
        await { received.any { it.type == "system" && (it.data as Map<*, *>)["event"] == "connected" } }
        assertEquals(1, server.push(session.userId!!, WsMessage("notification", mapOf("event" to "chest_state"))))
        await { received.any { (it.data as? Map<*, *>)?.get("event") == "chest_state" } }

        // The first heartbeat goes out 25 s after the connection opened.
        await(40_000) { first.heartbeats > 0 }
        assertTrue(graph.socket.isConnected())

        server.expireToken(session.accessToken)
        await(20_000) { server.openSockets().singleOrNull()?.token?.let { it != session.accessToken } == true && graph.socket.isConnected() }
        val second = server.openSockets().single()
        assertEquals("ticket" to session.userId, second.via to second.userId)
        assertEquals(second.token, graph.store.token())
    }
}
