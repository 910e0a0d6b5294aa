/*
 * Calls the server's WeChat login with an authorization code and wraps the outcome in a Result for
 * the caller.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.api.WechatLoginRequest
import com.zq.zqbao.data.remote.model.TrackResponse

internal class WechatLoginWorker(
    private val repository: AgentRepository,
    private val code: String
) {
    /**
     * 请求服务端微信登录。
     */
    suspend fun login(): Result<TrackResponse> {
        // Thrown network errors and the check below both end up as a failed Result.
        return runCatching {
            val response = repository.apiService.wechatLogin(WechatLoginRequest(code = code))
            // A reply fails when it is unsuccessful or has no data. The server message is used,
            // with a fixed Chinese fallback.
            if (!response.isSuccess || response.data == null) {
                throw IllegalStateException(response.msg ?: "微信登录失败")
            }
            response.data!!
        }
    }
}
