package com.app.feature.novel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.websocket.WsMessage
import com.zq.zqbao.feature.fuli.FuliTaskState
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ApiServer
import server.awaitMain
import server.drainMain

/** Chests and interstitials through the novel module's own reward and ad files. */
@RunWith(RobolectricTestRunner::class)
class NovelRewardsAdsTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }

    @After
    fun stop() {
        NovelTestGraph.closeAll()
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    /** The chest query over the websocket brings today's chests counting down; reading time shortens the countdown. */
    @Test
    fun chestQueryShowsCountdownThatReadingShortens() {
        val g = NovelTestGraph("dev-j15-chest")
        val vm = g.viewModel()
        vm.viewModelScope.launch { ChestStatusQuery(vm, "home")(this) }
        awaitMain { vm.chestStateFlow.value.items.size == 3 }
        assertEquals(listOf(300L, 900L, 1800L), vm.chestStateFlow.value.items.map { it.remainSeconds })
        assertEquals(listOf(0, 0, 0), vm.chestStateFlow.value.items.map { it.status })

        val book = server.state.books.values.first()
        val now = System.currentTimeMillis()
        vm.sendReadingEvent("novel.reading.heartbeat", ReadSession("s1", "remote_${book.id}", book.id, now, 0, 0), now, 120)
        awaitMain { server.state.users[g.userId]!!.readSeconds.values.sum() == 120L }
        vm.viewModelScope.launch { ChestStatusQuery(vm, "home")(this) }
        awaitMain { vm.chestStateFlow.value.items.firstOrNull()?.remainSeconds == 180L }
    }

    /** A chest push is read whatever form its flags take: claimStatus wins, a claimable chest has no countdown, bad items are dropped. */
    @Test
    fun chestPushReadsStatusFlagsAndDropsBadItems() {
        val g = NovelTestGraph("dev-j15-push")
        val vm = g.viewModel()
        vm.viewModelScope.launch { ChestStatusQuery(vm, "home")(this) }
        awaitMain { vm.chestStateFlow.value.items.size == 3 }
        val items = listOf(
            mapOf("type" to 2, "canClaim" to " Yes ", "remainSeconds" to 50),
            mapOf("type" to 1, "claimStatus" to 1, "remainSeconds" to 99),
            mapOf("type" to "3", "status" to 2, "durationSeconds" to -5),
            mapOf("status" to 0),
            "junk",
        )
        server.push(g.userId, WsMessage("message", mapOf("event" to "baoxiang_state", "items" to items)))
        awaitMain { vm.chestStateFlow.value.items.map { it.status } == listOf(1, 0, 2) }
        assertEquals(listOf(FuliTaskState(1, 0, 1), FuliTaskState(2, 0, 0), FuliTaskState(3, 0, 2)), vm.chestStateFlow.value.items)
    }

    /** A chapter's coins animate once, though both its receipt and its grant notification arrive. */
    @Test
    fun chapterRewardReceiptAndGrantAnimateOnce() {
        val g = NovelTestGraph("dev-j15-once")
        val vm = g.viewModel()
        vm.viewModelScope.launch { ChestStatusQuery(vm, "home")(this) }
        awaitMain { vm.chestStateFlow.value.items.isNotEmpty() }
        val ids = mapOf("bookId" to 7, "chapterId" to 70)
        server.push(g.userId, WsMessage("message", ids + mapOf("event" to "novel_chapter_reward_result", "success" to true, "grantedCoin" to 10)))
        server.push(g.userId, WsMessage("notification", ids + mapOf("event" to "novel_reward_granted", "rewardType" to " Chapter ", "coinAmount" to 10)))
        server.push(g.userId, WsMessage("notification", ids + mapOf("event" to "novel_reward_granted", "rewardType" to "sign", "coinAmount" to 3)))
        awaitMain { vm.coinAnimationFlow.value.amounts.isNotEmpty() }
        drainMain(300)
        assertEquals(listOf(10.0), vm.coinAnimationFlow.value.amounts)
    }

    /** The reader's interstitial effect asks for no ad in review mode, and for its placement once review mode is off. */
    @Test
    fun readerInterstitialEffectRespectsReviewMode() {
        val g = NovelTestGraph("dev-j16-interstitial")
        val vm = g.viewModel()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val done = Continuation<Any?>(EmptyCoroutineContext) {}
        runBlocking { g.graph.store.saveReviewMode(1, "test", null) }
        NovelInterstitialAdEffect(true, true, false, vm, activity, null).invoke(vm.viewModelScope, done)
        drainMain(300)
        assertTrue(server.state.requestLog.none { it.route == "app/ad/placement" })

        runBlocking { g.graph.store.saveReviewMode(0, "test", null) }
        NovelInterstitialAdEffect(true, false, false, vm, activity, null).invoke(vm.viewModelScope, done)
        drainMain(300)
        assertTrue(server.state.requestLog.none { it.route == "app/ad/placement" })
        NovelInterstitialAdEffect(true, false, true, vm, activity, null).invoke(vm.viewModelScope, done)
        awaitMain { server.state.requestLog.any { it.route == "app/ad/placement" } }
    }
}
