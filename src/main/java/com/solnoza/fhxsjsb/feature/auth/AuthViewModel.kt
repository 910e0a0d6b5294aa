package com.solnoza.fhxsjsb.feature.auth

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.init.UserRepository
import config.AdConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tracking.EventTracker
import wechat.WechatManager

/** The login screens' ViewModel: phone + SMS code, or WeChat; success keeps the session. */
class AuthViewModel(
    private val repository: AuthRepository,
    private val userRepository: UserRepository,
    private val prefs: AdConfig,
    /** The login page's behaviour events; SendStatusJob sends the page's opening (1002). */
    @JvmField val events: EventTracker,
    private val wechatManager: WechatManager,
    private val context: Context,
) : ViewModel() {
    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    private val _loginState = MutableStateFlow<LoginState>(LoginState.Idle)
    val loginState: StateFlow<LoginState> = _loginState.asStateFlow()

    fun showError(message: String) {
        _loginState.value = LoginState.Error(message)
    }

    /** Sends the code, then counts 60 s down before another may be sent. */
    suspend fun sendCode(phone: String) {
        _uiState.value = _uiState.value.copy(isSending = true)
        val result = repository.request(phone, "login")
        _uiState.value = _uiState.value.copy(isSending = false, codeSent = result.isSuccess)
        result.exceptionOrNull()?.let { showError(it.message ?: "验证码发送失败"); return }
        viewModelScope.launch {
            for (left in 60 downTo 1) {
                _uiState.value = _uiState.value.copy(countdown = left)
                delay(1000)
            }
            _uiState.value = _uiState.value.copy(countdown = 0)
        }
    }

    /** Logs in with phone and code once both pass their checks and the agreement is accepted. */
    fun login(phone: String, code: String, agreed: Boolean) {
        val p = phone.trim()
        val c = code.trim()
        val error = checkPhone(p) ?: checkCode(c) ?: if (!agreed) "请先阅读并同意用户协议和隐私政策" else null
        if (error != null) return showError(error)
        finish { repository.submit(mapOf("phone" to p, "code" to c)) }
    }

    /** Logs in with the auth code WeChat returned. */
    fun loginWithWechat(code: String) {
        if (code.isBlank()) return showError("微信授权失败")
        finish { repository.fetch(code) }
    }

    fun isWechatInstalled(): Boolean = wechatManager.isInstalled()

    /** Opens WeChat's login; the code it returns comes back through [loginWithWechat]. */
    suspend fun requestWechatAuth() {
        if (!wechatManager.isInstalled()) return showError("请先安装微信")
        if (!wechatManager.sendAuth()) showError("微信授权失败")
    }

    private fun finish(call: suspend () -> Result<com.zq.zqbao.data.remote.model.TrackResponse>) {
        if (_loginState.value == LoginState.Loading) return
        _loginState.value = LoginState.Loading
        viewModelScope.launch {
            call().onSuccess {
                repository.track(it)
                userRepository.saveLoginResponse(it)
                _loginState.value = LoginSuccessState
            }.onFailure { showError(it.message ?: "登录失败") }
        }
    }

    fun onLoginResultConsumed() {
        _loginState.value = LoginState.Idle
    }

    fun onAgreementLinkClick() = Unit

    /** The agreement links' pages, as user/config gave them. */
    fun userAgreementUrl(): String = prefs.userAgreementUrl()
    fun privacyPolicyUrl(): String = prefs.privacyPolicyUrl()

    companion object {
        /** null when [phone] is a mainland mobile number, else why not. */
        fun checkPhone(phone: String): String? = when {
            phone.isEmpty() -> "请输入手机号"
            !Regex("1\\d{10}").matches(phone) -> "请输入正确的手机号"
            else -> null
        }

        fun checkCode(code: String): String? = when {
            code.isEmpty() -> "请输入验证码"
            !Regex("\\d{4,6}").matches(code) -> "验证码格式不正确"
            else -> null
        }
    }
}

/** The route's name for [AuthViewModel]. */
typealias LoginViewModel = AuthViewModel
