package com.zq.zqbao.feature.caipu

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdConfigRepository
import app.ads2.AdConfigStore
import app.ads2.AdFlowController
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import app.init.UserRepository
import com.zq.zqbao.data.local.db.AppDatabase
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiGraph
import server.ApiServer
import server.await
import server.awaitMain
import server.drainMain
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import tracking.EventQueue
import tracking.EventTracker

/** Video home: the feed's first page loads from the server, and the swipe reward results it pushes show once and keep the balance. */
@RunWith(RobolectricTestRunner::class)
class CaipuVideoFeedTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = ApiGraph(context)
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private var vm: CaipuWsHandler? = null

    @After
    fun stop() {
        vm?.viewModelScope?.cancel()
        drainMain()
        db.close()
        ServerConfig.use(null)
        server.stop()
    }

    private fun swipeResult(vararg fields: Pair<String, Any>) =
        WsMessage("message", mapOf("event" to "caipu_video_swipe_reward_result", *fields))

    @Test
    fun feedLoadsAndSwipeRewardsShowOnlyWhenNew() {
        val users = UserRepository(context, graph.api, graph.store, graph.userDao)
        val session = runBlocking { users.track("Pixel 8", "", "", "dev-j29v", "1.0.0").getOrThrow().also { users.saveTrackResponse(it) } }
        val store = AdConfigStore()
        val prompt = RewardedAdPromptHandler(graph.api, graph.socket)
        val ads = GromoreAdManager(context, graph.store, graph.api, graph.socket, store, prompt)
        val adRequest = AdConfigRepository(graph.api, graph.store, store)
        val vm = CaipuWsHandler(CaipuRepository(graph.api), users, db.userDao(), graph.store, adRequest, ads,
            AdFlowController(graph.store, adRequest, ads), prompt, graph.socket, EventTracker(EventQueue()), context)
        this.vm = vm
        awaitMain { vm.displayItems.value.size == 8 }
        assertEquals(server.state.caipu.videos.take(8).map { it.id }, vm.displayItems.value.map { (it as HomeFeedListItem.Video).entry.id })

        graph.socket.connect(session.accessToken, "1.0.0")
        await { server.openSockets().size == 1 }
        val user = session.userId!!
        server.push(user, swipeResult("rewarded" to true, "coinAmount" to 10, "coinBalance" to 110.7))
        await { vm.videoDialogEvent.value != null }
        assertEquals(VideoDialogPayload(1, 10.0, 110.7), vm.videoDialogEvent.value)
        assertEquals("110", vm.coinBalanceCache.balance.value)

        // A duplicate answer and the daily limit only move the balance; the dialog stays the first one.
        server.push(user, swipeResult("rewarded" to true, "duplicate" to true, "coinAmount" to 10, "coinBalance" to 111))
        await { vm.coinBalanceCache.balance.value == "111" }
        server.push(user, swipeResult("rewarded" to false, "reason" to "daily_limit", "coinBalance" to 112))
        await { vm.coinBalanceCache.balance.value == "112" }
        // A negative balance leaves the cache as it was.
        server.push(user, swipeResult("rewarded" to true, "coinAmount" to 5, "coinBalance" to -1))
        server.push(user, swipeResult("rewarded" to false, "reason" to "disabled", "coinBalance" to 113))
        await { vm.coinBalanceCache.balance.value == "113" }
        assertEquals(1L, vm.videoDialogEvent.value!!.id)
    }
}
