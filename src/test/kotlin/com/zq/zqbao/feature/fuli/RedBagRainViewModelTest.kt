package com.zq.zqbao.feature.fuli

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdConfigRepository
import app.ads2.AdConfigStore
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import tracking.EventTracker
import java.time.Duration

/** A red-bag rain round counts its hits and the server settles them into coins. */
@RunWith(RobolectricTestRunner::class)
class RedBagRainViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    private fun viewModel(graph: ApiGraph): RedBagRainViewModel {
        val store = AdConfigStore()
        val prompt = RewardedAdPromptHandler(graph.api, graph.socket)
        val ads = GromoreAdManager(context, graph.store, graph.api, graph.socket, store, prompt)
        return RedBagRainViewModel(WelfareManager(graph.api), ads, AdConfigRepository(graph.api, graph.store, store), graph.store, prompt, EventTracker())
    }

    /** Plays a round of about [millis] ms with [hits] one-coin bags hit, then finishes it. */
    private fun play(vm: RedBagRainViewModel, hits: Int, millis: Long) {
        vm.startRound()
        repeat(hits) { vm.collectBag(1) }
        Thread.sleep(millis)
        vm.finishRound()
        awaitMain { !vm.state.value.settling }
    }

    @Test
    fun aRoundsHitsAreSettledIntoCoins() {
        val graph = ApiGraph(context)
        val userId = graph.signIn(context, "dev-j19")
        val vm = viewModel(graph)
        vm.startRound()
        assertEquals(CoinResult.Playing, vm.state.value.phase)
        repeat(4) { vm.collectBag(1) }
        Thread.sleep(1_200)
        // The countdown's next 100 ms step adds the real time played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        awaitMain { vm.state.value.elapsed >= 1_000 }
        vm.finishRound()
        awaitMain { vm.state.value.settled }

        assertEquals(CoinResult.Result, vm.state.value.phase)
        assertEquals(4.0, vm.state.value.settleResult!!.coinAmount, 0.0)
        assertEquals(4.0, server.state.users[userId]!!.coins, 0.0)
        vm.resetRound()
        assertEquals(CoinResult.Intro, vm.state.value.phase)
        assertEquals(0, vm.state.value.collected)
    }

    @Test
    fun hitsBeyondWhatTheRoundsTimeAllowsAreNotPaid() {
        val graph = ApiGraph(context)
        val userId = graph.signIn(context, "dev-j19b")
        val vm = viewModel(graph)
        play(vm, hits = 50, millis = 0)
        // A round finished at once has played no time, so none of its 50 hits can be real.
        assertEquals(0.0, vm.state.value.settleResult!!.coinAmount, 0.0)
        assertEquals(0.0, server.state.users[userId]!!.coins, 0.0)
    }

    @Test
    fun theDailyRoundsRunOut() {
        val graph = ApiGraph(context)
        graph.signIn(context, "dev-j19c")
        server.state.redbagDailyRounds = 2
        val vm = viewModel(graph)
        repeat(2) {
            play(vm, hits = 0, millis = 0)
            assertTrue(vm.state.value.settled)
            vm.resetRound()
        }
        play(vm, hits = 0, millis = 0)
        assertTrue(vm.state.value.settleFailed)
        assertTrue(!vm.state.value.settled)
    }
}
