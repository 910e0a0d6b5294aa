/*
 * Inspects responses to /api/ requests, retrying once with a fresh or newer token when the JSON
 * body carries business code 401 or 10001. It then turns an error body or a failed HTTP status
 * into a message, shown as a toast or, for the background paths listed in the companion, only
 * logged. The body is read through peekBody, so the response handed back still has its body
 * unread. Token refresh and re-signing go through the shared SignedTokenAuthenticator, locked on
 * that object.
 */
package app.network

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import util.ToastUtils as ToastHelper

class ApiErrorInterceptor(
    private val context: Context,
    private val tokenManager: SignedTokenAuthenticator
) : Interceptor {

    companion object {
        /**
         * Business codes that count as success; a body with any other code or statusCode is
         * treated as an error even on HTTP 200.
         */
        private val successCodes = setOf(0, 200)
        
        // 静默接口列表：这些接口报错时不显示 Toast，仅打印日志
        private val silentErrorPaths = setOf(
            // 广告相关
            "/api/app/ad/bidding-log",
            "/api/app/ad/watch-info",
            "/api/app/ad/sendAdvType",
            "/api/app/ad/sendAdvTypeByType",
            "/api/app/ad/reward-notify",
            "/api/app/ad/reward-result",
            "/api/app/ad/queryAdvPrice",
            "/api/app/takud/bidding-log",
            "/api/app/takud/watch-info",
            "/api/app/takud/reward-notify",
            "/api/app/takud/queryAdvPrice",
            // 事件上报
            "/api/app/user-event/batch"
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        val path = response.request.url.encodedPath
        // Non-/api/ paths pass straight through, with no retry and no toast.
        if (!path.startsWith("/api/")) return response

        // At most 65536 bytes are peeked; a longer body is cut off and then fails JSON parsing,
        // and a read failure becomes an empty string.
        var bodyString = runCatching { response.peekBody(65536L).string() }.getOrNull().orEmpty()

        val shouldRetry = if (bodyString.isBlank()) {
            false
        } else {
            runCatching {
                val root = JSONObject(bodyString)
                // code wins over statusCode; a missing or non-numeric value becomes Int.MIN_VALUE,
                // which matches no auth code.
                val code = when {
                    root.has("code") -> root.optInt("code", Int.MIN_VALUE)
                    root.has("statusCode") -> root.optInt("statusCode", Int.MIN_VALUE)
                    else -> Int.MIN_VALUE
                }
                code == 401 || code == 10001
            }.onFailure { LogUtil.message("解析业务鉴权状态失败: ${it.message}") }.getOrDefault(false)
        }

        if (shouldRetry) {
            val request = response.request
            val isTrackApi = request.url.toString().contains("user/track")
            // The marker header set on the retry lets a second 401 on the retried call fall
            // through to the error message instead of looping.
            val alreadyRetried = request.header("X-Business-Token-Retry") == "1"

            val retryRequest = if (!isTrackApi && !alreadyRetried) {
                // Locking on the authenticator serializes refreshes: if another thread already
                // replaced the token this request was sent with, that newer token is reused
                // instead of refreshing again.
                synchronized(tokenManager) {
                    val latestToken = tokenManager.session.getToken()
                    val sentToken = request.header("token")
                    // E.g. sent token A and session still A means refresh; session now B means
                    // reuse B without refreshing; an empty session token means refresh.
                    val tokenToUse = if (latestToken.isNullOrEmpty() || latestToken == sentToken) {
                        tokenManager.refreshToken()
                    } else {
                        latestToken
                    }
                    // A failed refresh, null or empty, yields no retry request, so the original
                    // 401 response is kept.
                    if (tokenToUse.isNullOrEmpty()) null
                    else tokenManager.signRequest(request, tokenToUse)
                        .newBuilder()
                        .header("X-Business-Token-Retry", "1")
                        .build()
                }
            } else {
                null
            }

            if (retryRequest != null) {
                LogUtil.message("业务 code=401/10001，已刷新 token 并重试业务请求: path=$path")
                // The first response is closed before the second proceed, since only the retried
                // response is returned.
                response.close()
                response = chain.proceed(retryRequest)
                // The error check below then runs on the retried body, not the first one.
                bodyString = runCatching { response.peekBody(65536L).string() }.getOrNull().orEmpty()
            } else {
                LogUtil.message("业务 code=401/10001，刷新 token 或重试请求失败: path=$path")
            }
        }

        val errorMsg = if (bodyString.isBlank()) {
            // With an empty body, only a non-2xx status with a reason phrase produces a message.
            if (!response.isSuccessful && response.message.isNotBlank()) response.message else null
        } else {
            runCatching {
                val result = JSONObject(bodyString)
                val hasCode = result.has("code") || result.has("statusCode")
                val code = when {
                    result.has("code") -> result.optInt("code", Int.MIN_VALUE)
                    result.has("statusCode") -> result.optInt("statusCode", Int.MIN_VALUE)
                    else -> Int.MIN_VALUE
                }
                
                // The message is taken from message, then msg, then error.
                var message = result.optString("message").ifBlank { result.optString("msg") }
                if (message.isBlank()) message = result.optString("error")
                val trimmed = message.trim()
                val isErrorCode = hasCode && code !in successCodes
                // E.g. HTTP 200 with {"code":0} gives null; {"code":500,"msg":" busy "} gives
                // "busy"; HTTP 500 with {} has no code but is unsuccessful, so it gets the reason
                // phrase or the default text.
                if (!isErrorCode && response.isSuccessful) null
                else if (trimmed.isBlank()) response.message.ifBlank { "请求失败" }
                else trimmed
            }.onFailure {
                LogUtil.message("解析 API 异常响应失败: ${it.message}")
            }.fold(
                onSuccess = { it },
                onFailure = { if (!response.isSuccessful) response.message.ifBlank { "请求失败" } else null }
            )
        }

        if (!errorMsg.isNullOrBlank()) {
            // A trailing slash is dropped so /api/app/user-event/batch/ still matches the silent
            // list; encodedPath holds no query string, so matching is on the path alone.
            val requestPath = path.trimEnd('/')
            if (silentErrorPaths.contains(requestPath)) {
                LogUtil.message("静默后台接口错误提示: path=$path, message=$errorMsg")
            } else {
                ToastHelper.show(context, 0, errorMsg)
            }
        }

        return response
    }
}
