package com.solnoza.fhxsjsb.feature.teen

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.init.UserRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import server.drainMain

/** Teen mode on with a guardian password, off only with it; the daily lock after teenTimeLockMinutes. */
@RunWith(RobolectricTestRunner::class)
class TeenModeViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private var vm: TeenModeViewModel? = null

    @After
    fun stop() {
        vm?.viewModelScope?.cancel()
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }


    @Test
    fun passwordTurnsItOnWrongPasswordCannotTurnItOffAndTheLockHolds() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val graph = ApiGraph(context)
        val users = UserRepository(context, graph.api, graph.store, graph.userDao)
        runBlocking {
            users.track("Pixel 8", "", "", "dev-j34", "1.0.0").getOrThrow().also { users.saveTrackResponse(it) }
            graph.store.saveTeenTimeLock(1)
        }
        val vm = TeenModeViewModel(users, graph.store).also { this.vm = it }
        awaitMain { vm.state.value.limitMinutes == 1 && !vm.state.value.loading }

        vm.onPasswordChange("1234")
        vm.toggle()
        awaitMain { vm.state.value.enabled && !vm.state.value.loading }

        vm.onPasswordChange("0000")
        vm.toggle()
        awaitMain { vm.state.value.message == "密码错误" }
        assertTrue(vm.state.value.enabled)

        vm.addUsage(59)
        assertFalse(vm.state.value.locked)
        vm.addUsage(1)
        assertTrue(vm.state.value.locked)
        vm.unlock()
        awaitMain { vm.state.value.message == "密码错误" && !vm.state.value.loading }
        assertTrue(vm.state.value.locked)
        vm.onPasswordChange("1234")
        vm.unlock()
        awaitMain { !vm.state.value.locked }
        vm.addUsage(60)
        assertFalse(vm.state.value.locked)

        vm.onPasswordChange("1234")
        vm.toggle()
        awaitMain { !vm.state.value.enabled && !vm.state.value.loading }
        assertEquals("青少年模式已关闭", vm.state.value.message)
    }
}
