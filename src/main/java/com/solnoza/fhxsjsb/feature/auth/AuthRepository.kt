package com.solnoza.fhxsjsb.feature.auth

import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.api.WechatLoginRequest
import config.AdConfig

/** The login calls: SMS code, SMS login, WeChat login, and keeping the session a login returns. */
class AuthRepository(private val apiService: ApiService, private val prefs: AdConfig) {
    /** Sends a login code to [phone]; [scene] names what the code is for. */
    @JvmName("request")
    suspend fun request(phone: String, scene: String): Result<Unit> = runCatching {
        val r = apiService.sendSmsCode(mapOf("phone" to phone, "scene" to scene))
        if (!r.isSuccess) error(r.msg ?: "验证码发送失败")
    }

    /** Logs in with the phone and SMS code in [form] ("phone", "code"). */
    @JvmName("submit")
    suspend fun submit(form: Map<String, String>): Result<TrackResponse> = runCatching {
        val r = apiService.smsLogin(form)
        if (!r.isSuccess) error(r.msg ?: "登录失败")
        r.data ?: error("登录失败")
    }

    /** Logs in with the auth code the WeChat SDK returned. */
    @JvmName("fetch")
    suspend fun fetch(code: String): Result<TrackResponse> = runCatching {
        val r = apiService.wechatLogin(WechatLoginRequest(code))
        if (!r.isSuccess) error(r.msg ?: "微信登录失败")
        r.data ?: error("微信登录失败")
    }

    /** Keeps the logged-in session: tokens, user and the logged-in flag. */
    suspend fun track(response: TrackResponse) {
        prefs.saveAccessToken(response.accessToken)
        response.refreshToken?.let { prefs.saveRefreshToken(it) }
        val user = response.user
        prefs.saveUserInfo(user.id, user.uid, user.account, user.name ?: "", user.avatar ?: "", user.code ?: "")
        prefs.isLoggedIn(true)
    }
}
