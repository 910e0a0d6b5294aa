package com.solnoza.fhxsjsb.feature.teen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.init.UserRepository
import com.zq.zqbao.data.remote.model.TeenModeStatus
import com.zq.zqbao.data.remote.model.TeenPasswordRequest
import com.zq.zqbao.data.remote.response.ApiResponse
import config.AdConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.TimeZone

/**
 * Teen mode: turned on with a guardian password and off only with the same password, both on the
 * server. While it is on, today's use counts against `teenTimeLockMinutes`; once it is used up the
 * app locks until the guardian password is verified, and stays unlocked for the rest of that day.
 */
class TeenModeViewModel(
    val userRepository: UserRepository,
    val adConfig: AdConfig,
) : ViewModel() {
    private val _state = MutableStateFlow(TeenScreenState())
    val state: StateFlow<TeenScreenState> = _state
    private var usageDay = today()

    init {
        refresh()
    }

    /** Asks the server for the status once the app has a token (before the splash's sign-in, the ask would sign in a guest of its own). */
    fun refresh() {
        if (adConfig.token().isNullOrBlank()) return
        viewModelScope.launch {
            val limit = adConfig.teenTimeLockMinutes()
            _state.update { it.copy(limitMinutes = limit) }
            call { userRepository.apiService.teenStatus() }
        }
    }

    fun onPasswordChange(text: String) = _state.update { it.copy(password = text.filter(Char::isDigit).take(6), message = null) }

    /** Turns teen mode on with the typed password, or off when it is on (the password must match). */
    fun toggle() {
        val s = _state.value
        if (s.loading) return
        viewModelScope.launch {
            val request = TeenPasswordRequest(s.password)
            val api = userRepository.apiService
            if (call { if (s.enabled) api.teenDisable(request) else api.teenEnable(request) }) {
                _state.update { it.copy(password = "", message = if (it.enabled) "青少年模式已开启" else "青少年模式已关闭") }
                checkLock()
            }
        }
    }

    /** Adds [seconds] of use today and locks once the daily limit is reached while teen mode is on. */
    fun addUsage(seconds: Int) {
        val day = today()
        if (day != usageDay) {
            usageDay = day
            _state.update { it.copy(usedSeconds = 0, unlockedToday = false) }
        }
        _state.update { it.copy(usedSeconds = it.usedSeconds + seconds) }
        checkLock()
    }

    /** The guardian password lifts the lock for the rest of the day; a wrong one leaves it. */
    fun unlock() {
        val s = _state.value
        if (!s.locked || s.loading) return
        viewModelScope.launch {
            if (call { userRepository.apiService.teenVerify(TeenPasswordRequest(s.password)) }) {
                _state.update { it.copy(locked = false, unlockedToday = true, password = "") }
            }
        }
    }

    private fun today(): Long {
        val now = System.currentTimeMillis()
        return (now + TimeZone.getDefault().getOffset(now)) / 86_400_000L
    }

    private fun checkLock() = _state.update {
        it.copy(locked = it.enabled && !it.unlockedToday && it.limitMinutes > 0 && it.usedSeconds >= it.limitMinutes * 60)
    }

    private suspend fun call(block: suspend () -> ApiResponse<TeenModeStatus>): Boolean {
        _state.update { it.copy(loading = true, message = null) }
        val result = runCatching { block() }
        val response = result.getOrNull()
        val ok = response?.isSuccess == true
        _state.update {
            it.copy(
                loading = false,
                enabled = if (ok) response?.data?.enabled ?: it.enabled else it.enabled,
                message = if (ok) it.message else response?.msg ?: result.exceptionOrNull()?.message ?: "请求失败",
            )
        }
        return ok
    }
}
