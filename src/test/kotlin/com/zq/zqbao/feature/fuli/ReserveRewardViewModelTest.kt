package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zq.zqbao.ad.AdRewardOverlayActivity
import app.ads2.AdConfigRepository
import app.ads2.AdConfigStore
import app.ads2.AdFlowController
import app.ads2.AdType
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiGraph
import server.ApiServer
import server.await
import server.awaitMain
import tracking.EventTracker
import java.time.Duration

/** Reserve today, and the next day claim the reserved coins after a rewarded video. */
@RunWith(RobolectricTestRunner::class)
class ReserveRewardViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private class Graph(context: Context) {
        val api = ApiGraph(context)
        val store = AdConfigStore()
        val prompt = RewardedAdPromptHandler(api.api, api.socket)
        val ads = GromoreAdManager(context, api.store, api.api, api.socket, store, prompt)
        val adRequest = AdConfigRepository(api.api, api.store, store)
        val vm = ReserveRewardViewModel(WelfareManager(api.api), adRequest, ads, AdFlowController(api.store, adRequest, ads), prompt,
            api.store, api.socket, EventTracker(), context)
    }

    private fun closeButton(activity: Activity): View? =
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.singleOrNull()

    @Test
    fun reserveTodayThenClaimTomorrowWithARewardedVideo() {
        val g = Graph(context)
        val userId = g.api.signIn(context, "dev-j18")
        val vm = g.vm
        vm.launchPageLoad()
        awaitMain { !vm.uiStateFlow.value.loading }
        assertEquals("reserve", vm.uiStateFlow.value.page.actionType)

        vm.onActionClick(null)
        awaitMain { vm.uiStateFlow.value.page.stateCode == 1 }
        assertEquals("预约成功，明日可领取", vm.promptStateFlow.value)
        assertTrue(!vm.uiStateFlow.value.page.clickable)

        val today = System.currentTimeMillis()
        server.state.clock = { today + 24 * 60 * 60 * 1000L }
        vm.refreshPage(true)
        awaitMain { vm.uiStateFlow.value.page.actionType == "claim" }

        // The placement the app fetches carries the claim-ad switch (yyadvstatus).
        runBlocking { g.adRequest.launchAdWork(AdType.REWARDED, "reserve_task", true, 24, "reserve_task") }
        assertTrue(vm.isClaimAdEnabled())
        g.ads.initSdk("5001234")
        idle(300)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        vm.onActionClick(activity)
        await { idle(100); closeButton(activity) != null }
        idle(3_000)
        val transId = g.ads.pendingRewardToken!!
        await { server.state.adSessions.values.any { transId in it.transIds } }
        closeButton(activity)!!.performClick()
        await { idle(100); vm.uiStateFlow.value.page.stateCode == 3 }

        assertTrue(vm.uiStateFlow.value.resultFlag)
        assertEquals("领取成功，获得500金币", vm.promptStateFlow.value)
        val user = server.state.users[userId]!!
        // 500 for the reservation and 100 for the watched video itself.
        assertEquals(600.0, user.coins, 0.0)
        assertNull(user.reserveDay)
    }

    @Test
    fun aClaimNeedsAVerifiedVideoAndAClosedPageOnlyPrompts() {
        val g = Graph(context)
        val userId = g.api.signIn(context, "dev-j18b")
        val repository = WelfareManager(g.api.api)
        runBlocking { repository.reserve(false, null).getOrThrow() }
        val day = System.currentTimeMillis()
        server.state.clock = { day + 24 * 60 * 60 * 1000L }

        val forged = runBlocking { repository.claimReserve("forged-trans-id") }
        assertEquals("广告未完成验证", forged.exceptionOrNull()?.message)
        assertEquals(0.0, server.state.users[userId]!!.coins, 0.0)

        // Back on the reserve day the page is not clickable: a click only prompts, and the server refuses a second reserve.
        server.state.clock = { day }
        g.vm.launchPageLoad()
        awaitMain { !g.vm.uiStateFlow.value.loading }
        g.vm.onActionClick(null)
        awaitMain { g.vm.promptStateFlow.value != null }
        assertEquals("已预约，明日可领取", g.vm.promptStateFlow.value)
        assertEquals("当前状态不可预约", runBlocking { repository.reserve(false, null) }.exceptionOrNull()?.message)
    }

    @Test
    fun aReserveMadeElsewhereIsPushedOverTheSocketAndRefreshesThePage() {
        val g = Graph(context)
        g.api.signIn(context, "dev-j18c")
        val vm = g.vm
        vm.launchPageLoad()
        awaitMain { !vm.uiStateFlow.value.loading }
        g.api.socket.connect(g.api.store.getAccessToken()!!, "1.0.0")
        try {
            await { g.api.socket.isConnected() && server.openSockets().size == 1 }
            // The same account reserves on another device: the server pushes reserve_status_changed.
            runBlocking { WelfareManager(g.api.api).reserve(false, null).getOrThrow() }
            awaitMain { vm.uiStateFlow.value.page.stateCode == 1 }
            await { vm.pendingKeys.size == 1 }
            val started = shadowOf(context as Application).nextStartedActivity
            assertEquals(AdRewardOverlayActivity::class.java.name, started.component!!.className)
            assertEquals("您已成功预约，可跳过广告继续使用", started.getStringExtra("message"))
        } finally {
            g.api.socket.release()
        }
    }
}
