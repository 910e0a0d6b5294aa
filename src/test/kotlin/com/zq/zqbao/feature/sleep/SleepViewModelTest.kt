package com.zq.zqbao.feature.sleep

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdConfigRepository
import app.ads2.AdConfigStore
import app.ads2.AdFlowController
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import app.init.UserRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import resources.ResourceStrings
import run.Screen
import server.ApiGraph
import server.ApiServer
import server.await
import server.awaitMain
import server.drainMain
import tracking.EventTracker

/** Start sleeping, after half an hour claim the coins it earned, and double them on the page. */
@RunWith(RobolectricTestRunner::class)
class SleepViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = ApiGraph(context)
    private val users = UserRepository(context, graph.api, graph.store, graph.userDao)
    private val prompt = RewardedAdPromptHandler(graph.api, graph.socket)
    private val ads = AdConfigStore().let { GromoreAdManager(context, graph.store, graph.api, graph.socket, it, prompt) }
    private val adRequest = AdConfigRepository(graph.api, graph.store, ads.flowTypeStore)
    private val vm = SleepViewModel(SleepRepository(graph.api), EventTracker(), adRequest, ads, AdFlowController(graph.store, adRequest, ads),
        prompt, graph.socket, graph.store, context)
    private var page: ActivityController<ComponentActivity>? = null

    @After
    fun stop() {
        page?.pause()?.stop()?.destroy()
        vm.viewModelScope.cancel()
        graph.socket.release()
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    private fun signIn(deviceId: String) =
        runBlocking { users.track("Pixel 8", "", "", deviceId, "1.0.0").getOrThrow().also { users.saveTrackResponse(it) } }

    @Test
    fun startThenClaimCreditsTheSleptCoins() {
        val session = signIn("dev-j24")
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

    /** The doubling video asked for on the page pays the claim again: once the server's bonus callback comes over the socket, the page shows the unlock dialog. */
    @Test
    fun pageShowsTheUnlockDialogWhenTheSocketSendsTheBonus() {
        val session = signIn("dev-j24-double")
        ads.initSdk("5001234")
        graph.socket.connect(session.accessToken, "1.0.0")
        await { server.openSockets().size == 1 }
        vm.startSleep()
        awaitMain { vm.uiState.value.sleepStatus == SleepStatus.Sleeping }
        val started = System.currentTimeMillis()
        server.state.clock = { started + 30 * 60_000L }
        vm.claim()
        awaitMain { vm.uiState.value.rewardPopup != null }

        page = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { it.get().setContent { ResourceStrings.Content({}, vm) } }
        Screen.settle(5)
        assertTrue(Screen.click("看视频翻倍领金币"))
        await { Screen.settle(5); "翻倍成功" in Screen.texts() }
        assertTrue("+${vm.uiState.value.doubledCoin}金币" in Screen.texts())
        // The double pays the claimed record's 30 coins once more, beside the ad's own reward, and the page shows both.
        val user = server.state.users[session.userId]!!
        val adCoin = user.ledger.filter { it["source"] == "ad_reward:rewarded" }.sumOf { it["coin"] as Double }
        assertEquals(2 * 30.0 + adCoin, user.coins, 1e-9)
        assertEquals((30.0 + adCoin).toLong(), vm.uiState.value.doubledCoin)
    }
}
