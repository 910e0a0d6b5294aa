package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import tracking.EventTracker
import wechat.WechatManager

/** The account detail page shows the balance at the server's rate and the coin and cash flows. */
@RunWith(RobolectricTestRunner::class)
class WelfareViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    @Test
    fun accountDetailShowsBalanceAndBothFlowTabs() {
        val graph = ApiGraph(context)
        val userId = graph.signIn(context, "dev-j20")
        server.state.earn(userId, 12345.6, 0.5, "sleep")
        val vm = WelfareViewModel(WelfareManager(graph.api), WechatManager(context), EventTracker())

        awaitMain { vm.state.value.balanceText == "12345" && !vm.state.value.isLoading }
        assertEquals("1.23", vm.state.value.rateText)
        assertEquals("10000", vm.state.value.dhRateText)

        vm.selectTab(0)
        awaitMain { vm.state.value.coinTab.isLoaded }
        assertEquals(listOf("+12345"), vm.state.value.coinTab.items.map { it.amountText })
        assertEquals("睡觉奖励", vm.state.value.coinTab.items[0].title)

        vm.selectTab(1)
        awaitMain { vm.state.value.cashTab.isLoaded }
        assertEquals(1, vm.state.value.selectedTab)
        assertEquals(listOf("+0.50"), vm.state.value.cashTab.items.map { it.amountText })
    }

    @Test
    fun aBalanceChangeReloadsTheHeaderAndAFailedPageKeepsTheTab() {
        val graph = ApiGraph(context)
        val userId = graph.signIn(context, "dev-j20b")
        val vm = WelfareViewModel(WelfareManager(graph.api), WechatManager(context), EventTracker())
        awaitMain { vm.state.value.balanceText == "0" && !vm.state.value.isLoading }

        server.state.earn(userId, 20000.0, 0.0, "walker")
        RefreshTrigger.bumpBalance()
        awaitMain { vm.state.value.balanceText == "20000" }
        assertEquals("2.00", vm.state.value.rateText)
        // 20100 / 10000 is 2.01, a cash value whose cents a double multiplication rounds down.
        server.state.earn(userId, 100.0, 0.0, "walker")
        RefreshTrigger.bumpBalance()
        awaitMain { vm.state.value.balanceText == "20100" }
        assertEquals("2.01", vm.state.value.rateText)

        vm.selectTab(1)
        awaitMain { vm.state.value.cashTab.isLoaded }
        assertEquals(emptyList<FuliItem>(), vm.state.value.cashTab.items)

        server.stop()
        vm.loadFirstPage(0)
        awaitMain { vm.state.value.coinTab.error != null }
        assertEquals(false, vm.state.value.coinTab.isLoading)
    }
}
