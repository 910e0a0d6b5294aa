/*
 * A stand-in for the app's API and websocket servers, which are not part of these sources: one
 * small HTTP + websocket server on a free local port (OkHttp's MockWebServer does the plumbing),
 * started in-process by the tests and the run command; network.ServerConfig points the app at it.
 * It answers every path of ApiService plus app/user-event/batch from its own state (ServerState):
 * nothing is canned. Each /api/ request must carry a signature that util.PreferenceWriter.signParams
 * gives over the same parameters SignInterceptor signs (else HTTP 400), and, except for user/track
 * and the WeChat login, a token it issued that has not expired (else HTTP 401 with code 401).
 * Sockets connect on /ws with a ticket from app/im/ws-ticket (or on any path with ?token=, the
 * legacy way), get a system "connected" message, have their heartbeats answered, are closed with
 * 4002 once their token is no longer valid, and receive what [push] sends.
 */
package server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zq.zqbao.data.remote.websocket.WsMessage
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import util.PreferenceWriter

class ApiServer(val state: ServerState = ServerState()) {
    private val gson = Gson()
    private val mock = MockWebServer()
    private val sockets = CopyOnWriteArrayList<Socket>()

    /** Routes (e.g. "app/ad/placement") whose answers are held back while listed: a server that does not answer in time. */
    val held: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The server's origin, e.g. "http://127.0.0.1:40123"; valid after [start]. */
    val url: String get() = "http://127.0.0.1:${mock.port}"
    val apiBaseUrl: String get() = "$url/api/"
    val wsUrl: String get() = "ws://127.0.0.1:${mock.port}/ws"

    fun start(): ApiServer = apply {
        state.origin = { url }
        state.push = ::push
        mock.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        mock.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    fun stop() {
        held.clear()
        sockets.forEach { it.ws?.close(1001, "server stopping") }
        mock.shutdown()
    }

    /** Sends [message] to every open socket of [userId]; answers how many got it. */
    fun push(userId: Long, message: WsMessage): Int =
        sockets.filter { it.userId == userId && it.ws != null }.count { it.ws!!.send(message.toJson()) }

    /** Ends [token] at once; its sockets are closed with 4002. */
    fun expireToken(token: String) {
        state.expire(token)
        closeInvalidSockets()
    }

    /** The open sockets, for whoever watches the server. */
    fun openSockets(): List<Socket> = sockets.filter { it.ws != null }

    private fun closeInvalidSockets() =
        sockets.filter { it.ws != null && state.userFor(it.token) == null }.forEach { it.ws!!.close(4002, "token invalid") }

    private fun handle(request: RecordedRequest): MockResponse {
        // MockWebServer also records every request for takeRequest(); nobody reads them here.
        while (mock.takeRequest(0, TimeUnit.MILLISECONDS) != null) Unit
        val url = request.requestUrl ?: return error(400, 400, "bad request")
        val path = url.encodedPath
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) return upgrade(request)
        if (request.method == "GET" && path.startsWith("/files/")) {
            val file = state.file(path.removePrefix("/files/")) ?: return error(404, 404, "not found")
            return MockResponse().setHeader("Content-Type", file.contentType).setBody(okio.Buffer().write(file.bytes))
        }
        if (!path.startsWith("/api/")) return error(404, 404, "not found")
        val route = path.removePrefix("/api/")
        while (route in held) Thread.sleep(50)
        if (request.getHeader("sign") != PreferenceWriter.signParams(signedParams(request))) {
            state.log(ServerState.LogEntry(request.method.orEmpty(), route, null, 400))
            return error(400, 400, "签名校验失败")
        }
        val user = if (route in ServerState.OPEN_ROUTES) null else {
            state.userFor(request.getHeader("token")) ?: run {
                state.log(ServerState.LogEntry(request.method.orEmpty(), route, null, 401))
                return error(401, 401, "登录已失效，请重新登录")
            }
        }
        if (user?.disabled == true) return error(200, 40103, "账号已被禁用")
        val call = ServerState.Call(
            method = request.method.orEmpty(), route = route, url = url, user = user,
            headers = request.headers, json = jsonBody(request), parts = parts(request),
            // MockWebServer does not tell the peer's address; on this loopback server the client
            // is on the host it addressed.
            ip = request.getHeader("X-Forwarded-For")?.substringBefore(',')?.trim()
                ?: request.getHeader("Host")?.let { "http://$it".toHttpUrlOrNull()?.host } ?: url.host,
        )
        return try {
            val data = state.dispatch(call)
            state.log(ServerState.LogEntry(call.method, route, user?.id, 200))
            json(200, mapOf("code" to 0, "msg" to "success", "data" to data))
        } catch (e: ServerState.ApiError) {
            state.log(ServerState.LogEntry(call.method, route, user?.id, e.code))
            error(if (e.code == 404) 404 else 200, e.code, e.message.orEmpty())
        } catch (e: RuntimeException) {
            // A body of the wrong shape (a string where a number belongs, an object for a list).
            state.log(ServerState.LogEntry(call.method, route, user?.id, 400))
            error(400, 400, "请求参数错误: ${e.message}")
        }
    }

    /**
     * The parameters the app signs, as SignInterceptor collects them: query parameters and the
     * body's top-level scalar JSON fields (or form pairs, values as sent), never sign, token or
     * timestamp, nothing from multipart or oss/upload bodies, plus the nonce header.
     */
    private fun signedParams(request: RecordedRequest): Map<String, String> {
        val url = request.requestUrl!!
        val params = mutableMapOf<String, String>()
        url.queryParameterNames.forEach { name -> url.queryParameter(name)?.let { if (name !in IGNORED) params[name] = it } }
        val multipart = request.getHeader("Content-Type")?.toMediaTypeOrNull()?.type == "multipart" ||
            url.encodedPath.contains("/app/oss/upload")
        val body = if (multipart) "" else request.body.clone().readUtf8()
        if (body.startsWith("{")) {
            runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()?.entrySet()?.forEach { (key, value) ->
                if (key in IGNORED || !value.isJsonPrimitive) return@forEach
                val p = value.asJsonPrimitive
                params[key] = if (p.isNumber) signedNumber(p.asBigDecimal.toDouble()) else p.asString
            }
        } else if (body.isNotEmpty()) {
            body.split("&").forEach { pair ->
                val i = pair.indexOf('=')
                if (i > 0 && pair.substring(0, i) !in IGNORED) params[pair.substring(0, i)] = pair.substring(i + 1)
            }
        }
        params["nonce"] = request.getHeader("nonce").orEmpty()
        return params
    }

    /** A JSON number as the app signs it: whole values without a decimal part. */
    private fun signedNumber(d: Double): String =
        if (d % 1 == 0.0 && d >= Long.MIN_VALUE && d <= Long.MAX_VALUE) d.toLong().toString() else d.toString()

    private fun jsonBody(request: RecordedRequest): JsonElement? {
        val text = if (request.getHeader("Content-Type")?.contains("json") == true) request.body.clone().readUtf8() else ""
        return runCatching { JsonParser.parseString(text) }.getOrNull()?.takeUnless { it.isJsonNull }
    }

    private fun parts(request: RecordedRequest): List<ServerState.Part> {
        val type = request.getHeader("Content-Type")?.toMediaTypeOrNull() ?: return emptyList()
        val boundary = type.parameter("boundary") ?: return emptyList()
        if (type.type != "multipart") return emptyList()
        val parts = mutableListOf<ServerState.Part>()
        MultipartReader(request.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                fun attr(name: String) = Regex("$name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                parts += ServerState.Part(
                    name = attr("name").orEmpty(), fileName = attr("filename"),
                    contentType = part.headers["Content-Type"] ?: "application/octet-stream",
                    bytes = part.body.readByteArray(),
                )
            }
        }
        return parts
    }

    private fun json(status: Int, body: Any): MockResponse = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    private fun error(status: Int, code: Int, msg: String) = json(status, mapOf("code" to code, "msg" to msg))

    // ── websocket ──

    private fun upgrade(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val ticket = url.queryParameter("ticket")
        val socket = when {
            ticket != null -> state.redeemTicket(ticket, url.queryParameter("deviceId"))?.let { Socket(it.userId, it.token, "ticket") }
            // An unknown or expired token is let in and closed with 4002 at once, so the app refreshes it.
            else -> url.queryParameter("token")?.let { token -> Socket(state.sessionFor(token)?.userId ?: 0L, token, "token") }
        } ?: return error(401, 401, "invalid ticket")
        return MockResponse().withWebSocketUpgrade(socket)
    }

    /** One open socket of a user, authenticated [via] a ticket or a token. */
    inner class Socket(val userId: Long, val token: String, val via: String) : WebSocketListener() {
        @Volatile var ws: WebSocket? = null
        @Volatile var heartbeats = 0

        override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
            if (state.userFor(token) == null) {
                webSocket.close(4002, "token invalid")
                return
            }
            ws = webSocket
            sockets += this
            send("system", mapOf("event" to "connected", "userId" to userId, "auth" to via))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (state.userFor(token) == null) {
                webSocket.close(4002, "token invalid")
                return
            }
            val message = WsMessage.fromJson(text) ?: return
            if (message.type == "heartbeat") {
                heartbeats++
                send("heartbeat", mapOf("serverTime" to System.currentTimeMillis()))
                return
            }
            val data = (message.data as? Map<*, *>).orEmpty()
            state.onSocketMessage(userId, message.type, data)?.let { reply -> send(reply.first, reply.second) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = drop()

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) = drop()

        private fun drop() {
            ws = null
            sockets -= this
        }

        private fun send(type: String, data: Any?) = ws?.send(WsMessage(type = type, data = data).toJson())
    }

    private companion object {
        val IGNORED = setOf("sign", "token", "timestamp")
    }
}

/** Reads a JSON object field as text, whatever its JSON type; null when absent or null. */
internal fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
