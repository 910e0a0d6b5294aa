package com.zq.zqbao.feature.eat

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdConfigRepository
import app.ads2.AdConfigStore
import app.ads2.AdFlowController
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import app.init.UserRepository
import java.util.Calendar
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
import server.awaitMain
import tracking.EventTracker

/** At noon the lunch slot is open; claiming it credits its coins and marks it claimed and doublable. */
@RunWith(RobolectricTestRunner::class)
class EatViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    @Test
    fun claimingTheOpenMealCreditsItsCoins() {
        val noon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0) }.timeInMillis
        server.state.clock = { noon }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val graph = ApiGraph(context)
        val users = UserRepository(context, graph.api, graph.store, graph.userDao)
        val session = runBlocking { users.track("Pixel 8", "", "", "dev-j25", "1.0.0").getOrThrow().also { users.saveTrackResponse(it) } }
        val store = AdConfigStore()
        val prompt = RewardedAdPromptHandler(graph.api, graph.socket)
        val ads = GromoreAdManager(context, graph.store, graph.api, graph.socket, store, prompt)
        val adRequest = AdConfigRepository(graph.api, graph.store, store)
        val vm = EatViewModel(EatRepository(graph.api), EventTracker(), adRequest, ads, AdFlowController(graph.store, adRequest, ads),
            prompt, graph.socket, context)

        vm.load()
        awaitMain { vm.uiState.value.slots.isNotEmpty() }
        assertEquals("open", vm.uiState.value.slots.first { it.mealKey == "lunch" }.status)

        vm.claim("lunch")
        awaitMain { vm.uiState.value.slots.first { it.mealKey == "lunch" }.status == "claimed" }
        assertEquals(50.0, vm.uiState.value.lastCoin, 1e-9)
        assertTrue(vm.uiState.value.slots.first { it.mealKey == "lunch" }.canDouble)
        assertEquals(50.0, server.state.users[session.userId]!!.coins, 1e-9)

        vm.abandon("dinner")
        awaitMain { vm.uiState.value.error != null }
        assertEquals("不在晚餐打卡时间内", vm.uiState.value.error)
    }
}
