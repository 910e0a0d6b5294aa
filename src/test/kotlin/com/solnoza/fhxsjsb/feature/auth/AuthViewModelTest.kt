package com.solnoza.fhxsjsb.feature.auth

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.init.UserRepository
import com.solnoza.app.feature.auth.AuthStateEffect
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import server.drainMain
import tracking.EventTracker
import wechat.WechatManager

/** SMS login: send a code, log in with it, the session is kept; a wrong code or bad phone is refused. */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = ApiGraph(context)
    private val vm = AuthViewModel(AuthRepository(graph.api, graph.store), UserRepository(context, graph.api, graph.store, graph.userDao), graph.store,
        EventTracker(), WechatManager(context), context)

    @After
    fun stop() {
        vm.viewModelScope.cancel()
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    @Test
    fun smsCodeLoginKeepsTheSession() {
        val phone = "13800138000"
        vm.viewModelScope.launch { vm.sendCode(phone) }
        awaitMain { vm.uiState.value.countdown > 0 }
        val code = server.state.smsCodes[phone]!!.first
        vm.login(phone, code, agreed = true)
        awaitMain { vm.loginState.value == LoginSuccessState }
        val user = server.state.users.values.single()
        assertEquals("user", user.role)
        assertTrue(graph.store.isLoggedIn())
        assertTrue(!graph.store.getAccessToken().isNullOrBlank())
    }

    @Test
    fun wrongCodeAndBadFieldsAreRefused() {
        vm.login("12345", "123456", agreed = true)
        assertEquals(LoginState.Error("请输入正确的手机号"), vm.loginState.value)
        vm.login("13800138001", "", agreed = true)
        assertEquals(LoginState.Error("请输入验证码"), vm.loginState.value)
        vm.login("13800138001", "123456", agreed = false)
        assertTrue(vm.loginState.value is LoginState.Error)
        val phone = "13800138001"
        vm.viewModelScope.launch { vm.sendCode(phone) }
        awaitMain { server.state.smsCodes[phone] != null }
        val wrong = if (server.state.smsCodes[phone]!!.first == "111111") "222222" else "111111"
        vm.login(phone, wrong, agreed = true)
        awaitMain { vm.loginState.value is LoginState.Error }
        assertTrue(server.state.users.values.none { it.role == "user" })
        assertTrue(server.state.smsCodes.containsKey(phone))
    }

    /** The login screen's outcome effect: a refused login is toasted and cleared; one that went through opens the app. */
    @Test
    fun loginOutcomeIsToastedOrOpensTheApp() {
        val phone = "13800138002"
        vm.login(phone, "123456", agreed = true)
        awaitMain { vm.loginState.value is LoginState.Error }
        var opened = 0
        val toasts = ShadowToast.shownToastCount()
        runOutcomeEffect { opened++ }
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginState.Idle, vm.loginState.value)
        assertEquals(0, opened)
        vm.viewModelScope.launch { vm.sendCode(phone) }
        awaitMain { server.state.smsCodes[phone] != null }
        vm.login(phone, server.state.smsCodes[phone]!!.first, agreed = true)
        awaitMain { vm.loginState.value == LoginSuccessState }
        runOutcomeEffect { opened++ }
        assertEquals(1, opened)
        assertEquals(LoginState.Idle, vm.loginState.value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun runOutcomeEffect(onSuccess: () -> Unit) {
        (AuthStateEffect(vm, onSuccess, context, mutableStateOf(vm.loginState.value), null) as Function2<Any?, Any?, Any?>)
            .invoke(CoroutineScope(EmptyCoroutineContext), null)
    }
}
