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

/** The income stats screen's ViewModel (AgentInputState) querying app/agent/income-stats. */
@RunWith(RobolectricTestRunner::class)
class AgentIncomeStatsTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    @Test
    fun statsSplitPromotionAndTeamIncomeAndABadDateIsRefused() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val graph = ApiGraph(context)
        val users = UserRepository(context, graph.api, graph.store, graph.userDao)
        val session = users.track("Pixel 8", "", "", "dev-j31-stats", "1.0.0").getOrThrow()
        users.saveTrackResponse(session)
        val invitee = ServerState.User(900_011, "dev-invitee", null).also { server.state.users[it.id] = it }
        val teamMember = ServerState.User(900_012, "dev-team", null).also { server.state.users[it.id] = it }
        server.state.bindInviter(invitee.id, server.state.users[session.userId]!!.code)
        server.state.bindInviter(teamMember.id, invitee.code)
        server.state.earn(invitee.id, 0.0, 10.0, "ad_reward:test")
        server.state.earn(teamMember.id, 0.0, 20.0, "ad_reward:test")
        val viewModel = AgentInputState(AgentRepository(graph.api), EventTracker())

        viewModel.load(null, null)
        val stats = viewModel.uiState.value.data!!
        assertEquals(2.0, stats.promotionIncome.totalIncome, 1e-9)
        assertEquals(1.0, stats.teamIncome.totalIncome, 1e-9)
        assertEquals(todayDate(), stats.dailyBills.single().date)
        assertEquals(3.0, stats.dailyBills.single().amount, 1e-9)
        assertNull(stats.billHint)

        viewModel.load("last week", null)
        val state = viewModel.uiState.value
        assertFalse(state.isLoading)
        assertEquals("日期格式错误", state.errorMessage)
    }
}
