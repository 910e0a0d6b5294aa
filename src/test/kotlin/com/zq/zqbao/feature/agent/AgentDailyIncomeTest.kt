package com.zq.zqbao.feature.agent

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.init.UserRepository
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiGraph
import server.ApiServer
import server.ServerState
import tracking.EventTracker

/** The daily income an agent earns from its invitees, loaded into AgentMessageState's state. */
@RunWith(RobolectricTestRunner::class)
class AgentDailyIncomeTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    private fun agent(): AgentMessageState = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val graph = ApiGraph(context)
        val users = UserRepository(context, graph.api, graph.store, graph.userDao)
        val session = users.track("Pixel 8", "", "", "dev-j31", "1.0.0").getOrThrow()
        users.saveTrackResponse(session)
        val inviter = server.state.users[session.userId]!!
        val invitee = ServerState.User(900_001, "dev-invitee", null).also { server.state.users[it.id] = it }
        val teamMember = ServerState.User(900_002, "dev-team", null).also { server.state.users[it.id] = it }
        server.state.bindInviter(invitee.id, inviter.code)
        server.state.bindInviter(teamMember.id, invitee.code)
        server.state.earn(invitee.id, 0.0, 10.0, "ad_reward:test")
        server.state.earn(teamMember.id, 0.0, 20.0, "ad_reward:test")
        AgentMessageState(AgentRepository(graph.api), EventTracker())
    }

    @Test
    fun dailyIncomeShowsPromotionAndTeamCommission() = runBlocking {
        val viewModel = agent()
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(java.util.Date())

        DailyIncomeLoader(viewModel, today).load()

        val state = viewModel.uiState.value
        assertFalse(state.isLoading)
        assertNull(state.errorMessage)
        assertEquals(today, state.data!!.date)
        assertEquals(2.0, state.data!!.promotionIncome, 1e-9)
        assertEquals(1.0, state.data!!.teamIncome, 1e-9)
        assertEquals(3.0, state.data!!.totalIncome, 1e-9)
    }

    @Test
    fun aMalformedDateIsRefusedWithTheServersMessage() = runBlocking {
        val viewModel = agent()

        DailyIncomeLoader(viewModel, "yesterday").load()

        val state = viewModel.uiState.value
        assertFalse(state.isLoading)
        assertNull(state.data)
        assertEquals("日期格式错误", state.errorMessage)
    }
}
