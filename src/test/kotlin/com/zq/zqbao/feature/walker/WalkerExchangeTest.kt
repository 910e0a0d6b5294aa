package com.zq.zqbao.feature.walker

import android.Manifest
import android.app.Application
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.ApiGraph
import server.ApiServer
import server.drainMain
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import tracking.EventTracker
import wechat.WechatManager

/** The walker page exchanges today's steps for coins on the server. */
@RunWith(RobolectricTestRunner::class)
class WalkerExchangeTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private var vm: WalkerViewModel? = null

    @After
    fun stop() {
        vm?.viewModelScope?.cancel()
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    private fun viewModel(graph: ApiGraph): WalkerViewModel {
        val store = AdConfigStore()
        val prompts = RewardedAdPromptHandler(graph.api, graph.socket)
        val ads = GromoreAdManager(context, graph.store, graph.api, graph.socket, store, prompts)
        val adRequest = AdConfigRepository(graph.api, graph.store, store)
        val reader = StepSourceReader(context, HealthConnectStepProvider(context), SensorStepCounterProvider(context),
            TodayStepCounterSourceProvider(context), GoogleFitStepProvider(context), DylanStepCountProvider(context))
        return WalkerViewModel(WalkerRepository(graph.api, context), EventTracker(), reader, WechatManager(context),
            adRequest, ads, AdFlowController(graph.store, adRequest, ads), prompts, graph.socket, context).also { vm = it }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun todaysStepsAreExchangedForCoins() = runBlocking {
        val graph = ApiGraph(context)
        val users = UserRepository(context, graph.api, graph.store, graph.userDao)
        users.saveTrackResponse(users.track("Pixel 8", "main", "", "dev-j22", "1.0.0").getOrThrow())
        val user = server.state.users.values.single()
        val coinsBefore = user.coins
        // The bus replays the last count it carried, in this JVM perhaps another test's: a count of no started type replaces it.
        WalkerStepEventBus.publish(WalkerStepCountEvent("none", 0L, "", null))
        WalkerStateHelper.saveStart(context, "sensor", "sensor_step_counter", 0L)
        val vm = viewModel(graph)

        // Nothing counted yet: nothing to exchange, and the server is not asked.
        vm.onPrimaryAction()
        assertEquals("暂无可兑换步数", vm.uiState.value.errorMessage)

        // Fewer steps than a coin needs: the server's refusal reaches the page.
        WalkerStepEventBus.publish(WalkerStepCountEvent("sensor", 5L, "sensor_step_counter", null))
        waitFor { vm.uiState.value.todayStepsText == "5" }
        vm.onPrimaryAction()
        waitFor { !vm.uiState.value.loading && vm.uiState.value.errorMessage != null }
        assertTrue(vm.uiState.value.errorMessage!!, vm.uiState.value.errorMessage!!.contains("暂无可兑换步数"))
        assertEquals(false, vm.uiState.value.isExchanged)

        WalkerStepEventBus.publish(WalkerStepCountEvent("sensor", 1_234L, "sensor_step_counter", null))
        waitFor { vm.uiState.value.todayStepsText == "1,234" }
        vm.onPrimaryAction()
        waitFor { vm.uiState.value.isExchanged }

        val state = vm.uiState.value
        // 10 steps a coin: 1,230 steps give 123 coins.
        assertEquals(WalkerDialogState.Reward(123L, 1_230L), state.dialogState)
        assertEquals(123L, state.exchangeableCoins)
        // Today's income row comes back from the server.
        waitFor { vm.uiState.value.recordsLoadState == RecordsLoadState.LOADED }
        val record = vm.uiState.value.incomeRecords.single()
        assertEquals("走了1,230步" to "123", record.reason to record.amount)
        assertEquals(coinsBefore + 123.0, user.coins, 0.0)

        // One exchange a day.
        vm.onPrimaryAction()
        assertEquals("今日已兑换，明天再来吧", vm.uiState.value.errorMessage)
    }

    /** Before today's walk the primary action asks for the motion permission; only a grant starts the walk. */
    @Test
    fun theWalkStartsOnlyOnceTheMotionPermissionIsGranted() = runBlocking {
        val graph = ApiGraph(context)
        val users = UserRepository(context, graph.api, graph.store, graph.userDao)
        users.saveTrackResponse(users.track("Pixel 8", "main", "", "dev-j22p", "1.0.0").getOrThrow())
        val vm = viewModel(graph)
        waitFor { vm.pageData != null }

        vm.onPrimaryAction()
        assertTrue(vm.uiState.value.shouldShowMotionPermissionDialog)
        vm.confirmMotionPermissionRequest()
        assertEquals(WalkerLaunch.NativePermission, vm.pendingLaunch)

        vm.onNativePermissionResult(false)
        assertEquals("开启运动识别权限后才能读取步数", vm.uiState.value.errorMessage)
        assertEquals(null, WalkerStateHelper.getStartedStepType(context))

        shadowOf(context as Application).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        vm.onNativePermissionResult(true)
        waitFor { vm.uiState.value.hasStartedWalking && !vm.uiState.value.loading }
        assertEquals("sensor", WalkerStateHelper.getStartedStepType(context))
        assertEquals(null, vm.uiState.value.errorMessage)
    }
}
