package com.zq.zqbao.feature.sleep

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdConfigRepository
import app.ads2.AdConfigStore
import app.ads2.AdFlowController
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import app.init.UserRepository
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import tracking.EventTracker

/** J24: start sleeping, and after half an hour claim the coins it earned. */
@RunWith(RobolectricTestRunner::class)
class SleepViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    @Test
    fun startThenClaimCreditsTheSleptCoins() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val graph = ApiGraph(context)
        val users = UserRepository(context, graph.api, graph.store)
        val session = runBlocking { users.track("Pixel 8", "", "", "dev-j24", "1.0.0").getOrThrow().also { users.saveTrackResponse(it) } }
        val store = AdConfigStore()
        val prompt = RewardedAdPromptHandler(graph.api, graph.socket)
        val ads = GromoreAdManager(context, graph.store, graph.api, graph.socket, store, prompt)
        val adRequest = AdConfigRepository(graph.api, graph.store, store)
        val vm = SleepViewModel(SleepRepository(graph.api), EventTracker(), adRequest, ads, AdFlowController(graph.store, adRequest, ads),
            prompt, graph.socket, graph.store, context)

        vm.startSleep()
        awaitMain { vm.uiState.value.sleepStatus == SleepStatus.Sleeping }
        val started = System.currentTimeMillis()
        server.state.clock = { started + 30 * 60_000L }

        vm.claim()
        awaitMain { vm.uiState.value.lastClaimedCoin > 0L && vm.uiState.value.sleepStatus == SleepStatus.Idle }
        assertEquals(30L, vm.uiState.value.lastClaimedCoin)
        assertNotNull(vm.uiState.value.rewardPopup)
        assertEquals(30.0, server.state.users[session.userId]!!.coins, 1e-9)
        vm.reloadRecords()
        awaitMain { vm.uiState.value.records.size == 1 }
        assertEquals("+30", vm.uiState.value.records[0].amount)
    }
}

