/*
 * Handles OkHttp authentication challenges by retrying the failed request once with a freshly
 * signed token. authenticate skips the user/track call itself and counts prior responses so that
 * each request gets at most one retry. Under a lock, it reuses the session token if that token
 * differs from the one that failed. Otherwise refreshToken posts device data to the track endpoint
 * through a separate client, stores the returned token in the session and reconnects the socket.
 * signRequest rebuilds the sign, nonce, timestamp and token headers from the request's query and
 * body fields via PreferenceWriter.signParams.
 */
package app.network

import android.content.Context
import android.os.Build
import config.AppConstants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.api.TrackRequest
import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.response.ApiResponse
import com.zq.zqbao.data.remote.websocket.SocketHelper
import device.DeviceInfoProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import config.AdConfig
import timber.log.Timber
import util.PreferenceWriter
import java.util.UUID

/**
 * Token 重试认证器：
 * 1. 如果当前内存中有 Token 且不匹配当前请求使用的 Token，则直接用内存 Token 重试，不刷新。
 * 2. 否则调用 track 接口刷新 Token，并用新 Token 重连 Socket。
 * 3. 排除 user/track 接口。
 */
class SignedTokenAuthenticator(
    val session: AdConfig,
    private val socket: SocketHelper,
    private val context: Context
) : Authenticator {

    /**
     * The same Gson instance serializes TrackRequest and parses the ApiResponse wrapper.
     */
    private val gson = Gson()
    // 排除参与签名生成的字段
    private val excludedSignKeys = setOf("sign", "token", "timestamp")

    // 刷新 Token 所用的 OkHttpClient，延迟创建
    private val httpClient: OkHttpClient by lazy { OkHttpClient.Builder().addInterceptor(network.ServerConfig.interceptor).build() }

    /**
     * OkHttp calls this for 401 and 407 responses; returning null stops retrying and hands the
     * failing response to the caller, which is what happens for the track URL.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // track 接口自身失败时不再处理
        if (response.request.url.toString().contains("user/track")) {
            return null // 彻底放弃，不再触发任何额外的网络活动
        }

        // 检查重试次数防止死循环
        var count = 1
        // The first challenge has no prior response, giving count 1. A retried request that is
        // challenged again has one prior, giving count 2, and is abandoned.
        var res = response.priorResponse
        while (res != null) {
            count++
            res = res.priorResponse
        }
        if (count >= 2) return null

        // Locking on the authenticator serializes concurrent challenges. After one thread
        // refreshes, the others find that the session token differs from the one they sent and
        // reuse it instead of calling track again.
        return synchronized(this) {
            // 内存 Token 优先
            val currentMemToken = session.token()
            // A missing token header gives null, which counts as different from any non-empty
            // session token.
            val failedToken = response.request.header("token")

            // 如果内存里有 Token，且它跟刚才发出去的不一样，直接用它重试
            if (!currentMemToken.isNullOrEmpty() && currentMemToken != failedToken) {
                return@synchronized signRequest(response.request, currentMemToken)
            }

            // 否则走网络刷新逻辑
            val newToken = refreshToken()
            // When refreshing fails, null is returned, so the original challenged response reaches
            // the caller.
            if (newToken.isNullOrEmpty()) {
                return@synchronized null
            }

            signRequest(response.request, newToken)
        }
    }

    /**
     * 为请求重新计算签名并附上 Token
     */
    fun signRequest(request: Request, token: String): Request {
        // Later writes overwrite earlier ones, so a body field named like a query parameter
        // replaces the query value in the signature.
        val params = mutableMapOf<String, String>()
        val pathSegments = request.url.encodedPath

        // Multipart bodies and the upload path add only their query parameters to the signature.
        val isMultipart = request.body?.contentType()?.type == "multipart" ||
                pathSegments.contains("/app/oss/upload")

        // For repeated names, queryParameter returns the first value, so only that value is
        // signed.
        request.url.queryParameterNames.forEach { key ->
            val value = request.url.queryParameter(key)
            if (value != null && key !in excludedSignKeys) params[key] = value
        }

        if (!isMultipart) {
            request.body?.let { body ->
                val buffer = Buffer()
                // The body is written into a local Buffer only to get its UTF-8 text for signing.
                body.writeTo(buffer)
                val bodyString = buffer.readUtf8()
                // Text starting with { is treated as JSON; any other non-empty text is treated as
                // form-encoded pairs.
                if (bodyString.startsWith("{")) {
                    try {
                        val jsonObj = JSONObject(bodyString)
                        jsonObj.keys().forEach { key: String ->
                            if (key !in excludedSignKeys) {
                                val value = jsonObj.opt(key)
                                // Only top-level scalar values are signed; nested objects, arrays
                                // and JSON null are left out.
                                if (value != null && value != JSONObject.NULL && value !is JSONArray && value !is JSONObject) {
                                    params[key] = stringifyValue(value)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e("重试请求 JSON 签名解析失败: ${e.message}")
                    }
                } else if (bodyString.isNotEmpty()) {
                    // Each pair is split at its first '='. Pairs with no '=' or with an empty key
                    // (idx 0) are dropped, and values are signed exactly as they appear in the
                    // body.
                    bodyString.split("&").forEach { pair: String ->
                        val idx = pair.indexOf('=')
                        if (idx > 0) {
                            val k = pair.substring(0, idx)
                            val v = pair.substring(idx + 1)
                            if (k !in excludedSignKeys) params[k] = v
                        }
                    }
                }
            }
        }

        // A UUID without dashes gives a 32-character hex nonce, which goes both into the signed
        // map and into the nonce header.
        val nonce = UUID.randomUUID().toString().replace("-", "")
        params["nonce"] = nonce
        val signature = PreferenceWriter.signParams(params)
        // The timestamp is in epoch seconds and is sent only as a header, not as part of the
        // signed map.
        val timestamp = (System.currentTimeMillis() / 1000).toString()

        // header() replaces existing values, so the old token, timestamp, sign and nonce headers
        // are overwritten rather than duplicated.
        return request.newBuilder()
            .header("token", token)
            .header("timestamp", timestamp)
            .header("sign", signature)
            .header("nonce", nonce)
            .build()
    }

    // 整数值的数字去掉小数部分，其余按 toString 输出
    private fun stringifyValue(value: Any): String {
        // Whole numbers lose the decimal part, so 3.0 becomes "3" while 3.25 stays "3.25", and
        // non-numbers use toString.
        return if (value is Number) {
            val d = value.toDouble()
            if (d % 1 == 0.0 && d >= Long.MIN_VALUE && d <= Long.MAX_VALUE) {
                d.toLong().toString()
            } else {
                value.toString()
            }
        } else value.toString()
    }

    /**
     * Returns the new access token, or null after logging when the HTTP call fails, the business
     * response fails or any exception is thrown.
     */
    fun refreshToken(): String? {
        return try {
            val ts = (System.currentTimeMillis() / 1000).toString()
            val ua = DeviceInfoProvider.getUserAgent(context)

            // Empty brand or deviceId values become null, and Gson omits null fields by default,
            // so those keys are missing from both the body and the signature.
            val jsonBody = gson.toJson(
                TrackRequest(
                    brand = "${Build.BRAND} ${Build.MODEL}".trim().ifEmpty { null },
                    channel = AppConstants.channel,
                    deviceId = session.trackDeviceId()?.ifEmpty { null },
                    ua = ua,
                    sourceTag = AppConstants.appVersion,
                    platform = 1
                )
            )

            val signParams = mutableMapOf<String, String>()
            try {
                // Parsing the serialized JSON again yields exactly the keys that were sent. Unlike
                // signRequest, nested values here are signed through toString.
                val jsonObj = JSONObject(jsonBody)
                jsonObj.keys().forEach { key: String ->
                    val value = jsonObj.opt(key)
                    if (value != null && value != JSONObject.NULL) signParams[key] = stringifyValue(value)
                }
            } catch (e: Exception) {
                Timber.e("签名参数解析失败: ${e.message}")
            }
            val nonce = UUID.randomUUID().toString().replace("-", "")
            signParams["nonce"] = nonce
            val sign = PreferenceWriter.signParams(signParams)

            val requestBody = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaType())
            // The current session token, or an empty string, is sent along with the device headers
            // held in the session.
            val request = Request.Builder()
                .url("https://api.example/api/app/user/track")
                .post(requestBody)
                .header("token", session.token() ?: "")
                .header("timestamp", ts)
                .header("sign", sign)
                .header("nonce", nonce)
                .header("language", session.language())
                .header("deviceId", session.deviceId() ?: "")
                .header("channel", AppConstants.channel)
                .header("appVersion", AppConstants.appVersion)
                .header("oaid", session.oaid() ?: "")
                .header("imei", session.imei() ?: "")
                .header("appId", "YOUR_APP_ID")
                .header("companyId", "YOUR_COMPANY_ID")
                .header("ua", ua)
                .build()

            // execute blocks the thread that is running authenticate until track answers; this
            // call goes through httpClient, not the client whose request was challenged.
            val response = httpClient.newCall(request).execute()
            val body = response.body?.string()

            if (response.isSuccessful && !body.isNullOrEmpty()) {
                val apiResp: ApiResponse<TrackResponse> =
                    gson.fromJson(body, object : TypeToken<ApiResponse<TrackResponse>>() {}.type)
                if (apiResp.isSuccess && apiResp.data != null) {
                    val trackResponse = apiResp.data!!
                    val newToken = trackResponse.accessToken
                    // runBlocking waits until the session writes finish before the socket
                    // reconnects and the token is returned, so threads waiting on the lock read
                    // the new token.
                    runBlocking {
                        session.token(newToken)
                        session.isLoggedIn(true)
                        session.userId(trackResponse.userId.toString())
                    }
                    socket.reconnectWithNewToken(newToken)
                    return newToken
                }
                Timber.e("track 接口业务失败: code=${apiResp.code}, msg=${apiResp.msg}")
            } else {
                Timber.e("track 接口请求失败: HTTP ${response.code}")
            }
            null
        } catch (e: Exception) {
            Timber.e("Token 刷新异常: ${e.message}")
            null
        }
    }
}
