package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdConfigRepository
import app.ads2.AdConfigStore
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import app.init.UserRepository
import com.zq.zqbao.data.local.db.AppDatabase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import run.Screen
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import server.drainMain
import tracking.EventTracker
import wechat.WechatManager

/** A member withdrawal is paid at the VIP share, and the member limits hold for non-members. */
@RunWith(RobolectricTestRunner::class)
class MemberWithdrawTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    private fun viewModel(graph: ApiGraph): FuliRepository2 {
        val store = AdConfigStore()
        val prompt = RewardedAdPromptHandler(graph.api, graph.socket)
        val ads = GromoreAdManager(context, graph.store, graph.api, graph.socket, store, prompt)
        return FuliRepository2(WelfareManager(graph.api), UserRepository(context, graph.api, graph.store, graph.userDao), AdConfigRepository(graph.api, graph.store, store),
            ads, prompt, graph.store, WechatManager(context), EventTracker(), context)
    }

    /** Submits [amount] and answers the toast it leads to. */
    private fun withdraw(vm: FuliRepository2, amount: Double): String {
        val toasts = mutableListOf<String>()
        val job = vm.viewModelScopeCollect(toasts)
        val item = vm.uiState.value.amountItems.first { it.amount == amount }
        vm.selectAmount(item.id)
        val selected = FuliRepository2.findSelectedAmount(vm.uiState.value.amountItems, vm.uiState.value.selectedAmount, vm.uiState.value.paymentMethods)!!
        val rate = vm.uiState.value.vipRatePercent / 100.0
        vm.submit(ConfirmPopupState(selected.amount, rate, selected.amount * rate))
        awaitMain { toasts.isNotEmpty() && !vm.uiState.value.isSubmitting }
        job.cancel()
        return toasts.first()
    }

    private fun FuliRepository2.viewModelScopeCollect(into: MutableList<String>) =
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch { toastMessages.collect { into += it } }

    @Test
    fun aMemberWithdrawsAtItsVipShareWithinTheDailyLimit() {
        val graph = ApiGraph(context)
        val userId = graph.signIn(context, "dev-j20w")
        server.state.earn(userId, 10_000.0, 6.0, "walker")
        val vm = viewModel(graph)
        vm.load()
        awaitMain { !vm.uiState.value.loading }
        assertEquals(true, vm.uiState.value.isMember)
        assertEquals(90.0, vm.uiState.value.vipRatePercent, 0.0)

        assertEquals("提现成功，到账4.5元", withdraw(vm, 5.0))
        assertEquals(1.0, server.state.users[userId]!!.cash, 1e-9)
        awaitMain { vm.uiState.value.todayCount == 1 }
        assertEquals("可提现额度不足", withdraw(vm, 5.0))
        assertEquals("提现成功，到账0.9元", withdraw(vm, 1.0))
    }

    @Test
    fun aNonMemberTakesOnlyTheSmallestAmountOnceADay() {
        val graph = ApiGraph(context)
        val userId = graph.signIn(context, "dev-j20n")
        server.state.earn(userId, 0.0, 2.0, "walker")
        val vm = viewModel(graph)
        vm.load()
        awaitMain { !vm.uiState.value.loading }
        assertEquals(false, vm.uiState.value.isMember)
        assertEquals("开通会员后可提现更高金额", withdraw(vm, 1.0))
        assertEquals("提现成功，到账0.24元", withdraw(vm, 0.3))
        awaitMain { vm.uiState.value.todayCount == 1 }
        assertEquals("今日提现次数已用完", withdraw(vm, 0.3))
        assertEquals(1.7, server.state.users[userId]!!.cash, 1e-9)
    }

    /** The withdraw page: an amount above the cash opens no confirm popup; a confirmed amount is withdrawn and listed. */
    @Test
    fun theWithdrawPageWithdrawsAConfirmedAmountWithinTheCash() {
        val graph = ApiGraph(context)
        val userId = graph.signIn(context, "dev-j20c")
        server.state.earn(userId, 10_000.0, 3.0, "walker")
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val vm = viewModel(graph)
        val fuli = graph.fuliViewModel(context, db)
        graph.socket.connect(graph.store.getAccessToken()!!, "1.0.0")
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            page.get().setContent { WelfareListScreen.Content({}, {}, {}, {}, fuli, vm) }
            awaitMain { "5元" in Screen.texts() && graph.socket.isConnected() }
            assertTrue(Screen.click("5元") && Screen.click("立即提现"))
            awaitMain { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("可提现额度不足，当前最多可提现3元", ShadowToast.getTextOfLatestToast())
            assertFalse("确认提现" in Screen.texts())

            assertTrue(Screen.click("1元") && Screen.click("立即提现"))
            awaitMain { "确认提现" in Screen.texts() }
            Screen.click("确认提现")
            awaitMain { "¥0.90" in Screen.texts() }
            assertEquals(listOf(0.9), server.state.users[userId]!!.withdrawRecords.map { it.amount })
            assertEquals(2.0, server.state.users[userId]!!.cash, 1e-9)
        } finally {
            page.pause().stop().destroy()
            graph.socket.release()
            vm.viewModelScope.cancel()
            fuli.viewModelScope.cancel()
            drainMain()
            db.close()
        }
    }
}
