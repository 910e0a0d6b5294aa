/*
 * Keeps one OkHttp WebSocket open to the messaging server for the whole app and passes incoming
 * frames to registered MessageListener objects. The public calls connect, ensureConnection,
 * forceReconnect and reconnectWithNewToken all end in doConnect. doConnect builds the URL with
 * either a fetched ticket or the raw token, then opens a socket whose callbacks arrive in
 * wsListener. wsListener, a connect timer, a heartbeat loop and a network callback then choose
 * between a backoff reconnect, a token refresh on close code 4002, or blocking the token on HTTP
 * 401/403. Replaced sockets go into ignoredSockets so their late callbacks cannot change shared
 * state, and updateState publishes each transition and sends a cached lifecycle report once
 * connected.
 */
package com.zq.zqbao.data.remote.websocket

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.util.Log
import com.google.gson.JsonObject
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.api.TrackRequest
import com.zq.zqbao.data.remote.model.ImWsTicketRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import device.DeviceInfoProvider
import config.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import config.AdConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * WebSocket 连接管理器单例
 * 负责 WebSocket 连接、断开、重连、消息发送和监听
 */
@Singleton
class SocketHelper @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val appPreferences: AdConfig,
    private val apiServiceProvider: Provider<ApiService>,
) {
    companion object {
        private const val TAG = "SocketHelper"
        private const val REWARD_AD_WS_LOG_TAG = "RewardAdWs"
        /**
         * Once more than this many replaced sockets are tracked, pruneIgnoredSockets empties the
         * whole set rather than evicting a single entry.
         */
        private const val MAX_IGNORED_SOCKET_CACHE_SIZE = 16
        /**
         * Compared with invalidTokenRefreshAttempts, which onOpen and a token change reset to 0. A
         * second 4002-driven refresh without such a reset blocks the token instead of refreshing
         * it.
         */
        private const val MAX_INVALID_TOKEN_REFRESH_ATTEMPTS = 1

        /**
         * 旧版 WebSocket 地址：该地址直接使用 token 认证，不走票据。
         */
        private const val LEGACY_TOKEN_WS_URL = "wss://ws.service-one.example"

        /**
         * 401 and 403 on the handshake response make onFailure block the current token. Close code
         * 4002 instead starts one token refresh.
         */
        private const val HTTP_UNAUTHORIZED = 401
        private const val HTTP_FORBIDDEN = 403
        private const val WS_CLOSE_INVALID_TOKEN = 4002
        /**
         * Log output longer than this many characters is split by logLongMessage into numbered
         * parts.
         */
        private const val LOG_CHUNK_SIZE = 1800
        /**
         * Size cap for deliveredAckKeys; when a new key would exceed it, the least recently
         * accessed key is evicted.
         */
        private const val MAX_DELIVERED_ACK_CACHE_SIZE = 1000

        // 收到这些通知事件时发送用户刷新广播
        private val USER_REFRESH_NOTIFICATION_EVENTS = setOf(
            "ad_reward",
            "withdraw_wait_user_confirm",
            "withdraw_status_changed",
            "reserve_reward",
            "join_group_reward",
            "redbag_coin_reward",
            "caipu_video_swipe_reward_result",
        )
    }

    /**
     * 消息与连接状态回调
     */
    interface MessageListener {
        /**
         * Exceptions thrown here, including JSONException, are caught and logged per listener, so
         * one failing listener does not keep the frame from the others.
         */
        @Throws(JSONException::class)
        fun onMessage(message: WsMessage)
        /**
         * Called on every updateState call, including repeats of the same state, and once with the
         * current state when the listener is added.
         */
        fun onStateChanged(state: ConnectionState) {}
    }

    /**
     * Read by almost every guard in this class. Only updateState writes it, which keeps the flow
     * and the listener callbacks in step.
     */
    private val _connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()
    /**
     * 消息与状态监听器
     */
    private val listeners = CopyOnWriteArrayList<MessageListener>()
    /**
     * SupervisorJob stops one failed coroutine (timer, heartbeat, refresh or HTTP call) from
     * cancelling the others; the scope is cancelled only by release.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The socket treated as live. Each callback compares its socket with this field to drop events
     * from replaced sockets; doConnect sets it to the new socket as soon as newWebSocket returns.
     */
    @Volatile
    private var webSocket: WebSocket? = null

    /**
     * Sockets replaced or closed on purpose. Their onOpen closes them at once, and their onClosed
     * or onFailure is swallowed and removes the entry. The set is backed by a concurrent map
     * because OkHttp callbacks run on OkHttp's own threads.
     */
    private val ignoredSockets: MutableSet<WebSocket> = Collections.newSetFromMap(
        ConcurrentHashMap<WebSocket, Boolean>()
    )
    /**
     * Built on the first doConnect and reused until release shuts down its dispatcher and clears
     * it.
     */
    private var okHttpClient: OkHttpClient? = null
    /**
     * Values reused by doConnect on every reconnect. They are changed by connect,
     * reconnectWithNewToken, ensureConnection and the token refresh job.
     */
    private var currentToken: String? = null
    private var currentAppVersion: String? = null
    private var currentLanguage = "cn"

    /**
     * Switch for automatic recovery. When false, onClosed, onFailure, the connect timer and a
     * pending reconnect job do not start another attempt.
     */
    private var shouldReconnect = false
    /**
     * Counts scheduled reconnects since the last successful open. scheduleReconnect gives up once
     * the count passes maxRetryAttemptsConfig.
     */
    private var reconnectAttempts = 0
    /**
     * Wait before the next scheduled reconnect. It doubles after each wait up to 15 s and goes
     * back to 1 s on open or on a fresh connect path.
     */
    private var currentReconnectDelay = 1_000L
    private var reconnectJob: Job? = null
    /**
     * Refresh tries since the last open or token change, checked against
     * MAX_INVALID_TOKEN_REFRESH_ATTEMPTS.
     */
    private var invalidTokenRefreshAttempts = 0
    /**
     * Active while a refresh started by close code 4002 runs. connect and ensureConnection return
     * early for the same token during that time.
     */
    private var invalidTokenRefreshJob: Job? = null
    // 已被判定失效、停止自动重连的 token。只阻止旧 token 再连接，刷新到新 token 后可重连。
    @Volatile
    private var blockedInvalidToken: String? = null

    // ==================== 连接超时 ====================
    private var connectTimeoutJob: Job? = null
    /**
     * Covers the whole time spent in CONNECTING, including the ticket request, apart from OkHttp's
     * own 10 s connect timeout.
     */
    private val connectTimeoutMs = 30_000L
    /**
     * With the backoff in scheduleReconnect this gives waits of 1, 2, 4, 8 and 15 s; the sixth
     * scheduled attempt stops instead of waiting.
     */
    private val maxRetryAttemptsConfig = 5  // 自动重连次数上限，达到后停止重连

    // ==================== 心跳超时检测 ====================
    private var heartbeatJob: Job? = null
    @Volatile
    private var lastHeartbeatResponseTime = 0L
    /**
     * Checked by the heartbeat loop every 25 s and by ensureConnection. Strictly more than 50 000
     * ms since the last heartbeat reply counts as a dead connection.
     */
    private val heartbeatTimeoutMs = 50_000L  // 50秒无响应判定假死（两次心跳间隔）

    // ==================== 网络监听 ====================
    private var connectivityCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Time of the last handled onAvailable, used to ignore repeats within 1 s.
     */
    private var lastNetworkAvailableAt = 0L

    /**
     * Set from the server's system "connected" event. acknowledgeImDelivered skips messages whose
     * senderId equals it. It stays 0 until that event arrives.
     */
    @Volatile
    private var currentUserId: Long = 0L

    /**
     * Data carried by the "app.lifecycle.state" message; seq comes from nextLifecycleSeq and grows
     * by 1 per report.
     */
    data class AppLifecycleStatePayload(
        val event: String,
        val state: String,
        val inCurrentApp: Boolean,
        val occurredAt: Long,
        val seq: Long,
        val reason: String,
    )

    /**
     * Guarded by synchronized(this) in nextLifecycleSeq; the first report gets seq 1.
     */
    private var lifecycleSeq = 0L
    /**
     * Only the newest unsent report is kept. Each new report overwrites it, and
     * updateState(CONNECTED) tries to send it.
     */
    @Volatile
    private var pendingLifecycleState: AppLifecycleStatePayload? = null
    /**
     * Throttles the HTTP in-app report to one request per 2 s.
     */
    @Volatile
    private var lastLifecycleInAppHttpAt = 0L
    /**
     * Throttles the user refresh broadcast to one per 2 s; events inside the window are dropped,
     * not delayed.
     */
    private var lastUserRefreshBroadcastAt = 0L

    /**
     * WebSocket 连接票据
     * */
    data class WsTicketCredential(
        val ticket: String,
        val deviceId: String,
    )

    /**
     * An access-ordered LinkedHashMap (third argument true) used as an LRU set of
     * "conversationId:messageId" keys. removeEldestEntry drops the least recently touched key once
     * size reaches 1001, so 1000 remain.
     */
    private val deliveredAckKeys = object : LinkedHashMap<String, Unit>(
        MAX_DELIVERED_ACK_CACHE_SIZE,
        0.75f,
        true,
    ) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Unit>?): Boolean {
            return size > MAX_DELIVERED_ACK_CACHE_SIZE
        }
    }

    // Socket 连接的服务端回调
    private val wsListener = object : WebSocketListener() {

        // Runs on an OkHttp thread once the handshake succeeds.
        override fun onOpen(webSocket: WebSocket, response: Response) {

            // A socket that was replaced or abandoned before it opened is closed here instead of
            // becoming current.
            if (ignoredSockets.contains(webSocket)) {
                webSocket.close(1000, "Ignored connection")
                return
            }

            // Normally the field already points at this socket, because doConnect set it. A
            // different non-null value means a newer attempt owns the connection.
            if (this@SocketHelper.webSocket != null && this@SocketHelper.webSocket != webSocket) {
                webSocket.close(1000, "Stale connection")
                return
            }

            // Success resets all backoff and refresh counters, so later failures start again from
            // a 1 s wait and a fresh refresh allowance.
            this@SocketHelper.webSocket = webSocket
            cancelReconnect()
            currentReconnectDelay = 1_000L
            reconnectAttempts = 0
            invalidTokenRefreshAttempts = 0
            cancelConnectTimeout()
            // 重置心跳响应时间
            lastHeartbeatResponseTime = System.currentTimeMillis()
            // updateState(CONNECTED) also sends any cached lifecycle report. That send needs both
            // the socket field and the CONNECTED state, so it must come after the field is set
            // above.
            updateState(ConnectionState.CONNECTED)
            // 连接成功后启动心跳
            startHeartbeat()

        }

        // Frames from non-current sockets are dropped. Text that WsMessage.fromJson cannot parse
        // (it returns null) is ignored without a log.
        override fun onMessage(webSocket: WebSocket, text: String) {

            if (this@SocketHelper.webSocket != webSocket) return
            val msg = WsMessage.fromJson(text)
            if (msg != null) {
                logWebSocketPush(msg, text)
                // Heartbeat replies only refresh the liveness timestamp. They never reach
                // listeners or the ack logic.
                if (msg.type == "heartbeat") {
                    // 收到心跳响应，更新时间
                    lastHeartbeatResponseTime = System.currentTimeMillis()
                    return
                }

                // System events are applied before listeners run, so a listener already sees the
                // updated currentUserId and shouldReconnect.
                if (msg.type == "system") {
                    handleSystemMessage(msg)
                }
                // Order per frame: delivery ack, then the optional refresh broadcast, then every
                // listener in registration order.
                acknowledgeImDelivered(msg)
                resolveUserRefreshBroadcastSource(msg)?.let { source ->
                    notifyUserRefreshBroadcast(source)
                }
                listeners.forEach {
                    try { it.onMessage(msg) }
                    catch (e: Exception) {
                        Log.d(TAG, "监听器回调异常: ${e.message}")
                    }
                }
            }
        }

        // Binary frames from the current socket are accepted but not used.
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {

            if (this@SocketHelper.webSocket != webSocket) return

        }

        // Replies to the server's close with the same code so the close handshake completes and
        // onClosed follows.
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {

            webSocket.close(code, reason)

        }

        // Callbacks for ignored sockets are consumed here, and removing the entry keeps the set
        // small.
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {

            if (ignoredSockets.remove(webSocket)) return

            // A close from an older socket that was not marked ignored leaves the current
            // connection untouched.
            if (this@SocketHelper.webSocket != null && this@SocketHelper.webSocket != webSocket) return

            this@SocketHelper.webSocket = null
            cancelHeartbeat()
            updateState(ConnectionState.DISCONNECTED)

            // 服务端判定 Token 失效：先刷新 Token 再重连
            if (shouldReconnect && code == WS_CLOSE_INVALID_TOKEN) {
                // Switched off while the refresh runs, so no other path reconnects with the
                // rejected token. The refresh job sets it back to true only after it gets a
                // different token.
                shouldReconnect = false
                refreshInvalidTokenAndReconnect(reason)
                return
            }
            // 1000=正常关闭，4001/4002/4003 为服务端关闭码，均不重连
            // 其余视为异常断开，需要重连
            val isNormalClose = code == 1000 || code == 4001 || code == 4002 || code == 4003
            if (shouldReconnect && !isNormalClose) {
                scheduleReconnect()
            }
        }

        /**
         * 连接失败：401/403 停止重连，其余按需重连
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {

            // Fires for handshake errors, I/O errors and cancel(). Ignored sockets are consumed
            // here, as in onClosed.
            if (ignoredSockets.remove(webSocket)) return

            if (this@SocketHelper.webSocket != null && this@SocketHelper.webSocket != webSocket) return

            // 日志中不输出带凭证的查询参数
            Log.d(TAG, "WebSocket连接失败: error=${t.message}, responseCode=${response?.code}, responseMessage=${response?.message}, shouldReconnect=${shouldReconnect}, url=${currentWebSocketUrlForDebug().substringBefore('?')}")

            this@SocketHelper.webSocket = null
            cancelHeartbeat()
            updateState(ConnectionState.DISCONNECTED)

            // A rejected handshake blocks the current token. connect, ensureConnection and
            // forceReconnect refuse that token until a different one is supplied.
            if (response != null && (response.code == HTTP_UNAUTHORIZED || response.code == HTTP_FORBIDDEN)) {

                stopReconnectForInvalidToken("http_${response.code}_${response.message}")
                return
            }

            // Any other failure goes to backoff while shouldReconnect is on, including the cancel
            // issued on a heartbeat timeout.
            if (shouldReconnect) {
                scheduleReconnect()
            }

        }

    }

    /**
     * connect 连接 🔵
     * 保持与服务器连接的稳定性
     */
    fun connect(token: String, appVersion: String, language: String = "cn") {

        // A token different from the blocked one lifts the block and resets the counters before
        // the check below.
        clearInvalidTokenBlockIfTokenChanged(token)

        if (isTokenBlockedByInvalidToken(token)) {

            shouldReconnect = false
            updateState(ConnectionState.DISCONNECTED)
            return

        }
        /**
         * 如果当前使用相同的JWT令牌的托管刷新正在进行，则等待刷新完成后
         * 使用刷新后的新令牌进行连接
         */
        if (invalidTokenRefreshJob?.isActive == true && token == currentToken) return
        // Any state other than DISCONNECTED means a socket or retry is already under way, so
        // connect does nothing. forceReconnect is the path that replaces it.
        if (_connectionState.value == ConnectionState.CONNECTED
            || _connectionState.value == ConnectionState.CONNECTING
            || _connectionState.value == ConnectionState.RECONNECTING
        ) return

        // Stored for every later reconnect and refresh, not only this attempt.
        currentToken = token
        currentAppVersion = appVersion
        currentLanguage = language
        shouldReconnect = true
        reconnectAttempts = 0
        doConnect()

    }

    /**
     * doConnect 连接副🔵
     * 建立与服务器的连接
     */
    private fun doConnect() {
        // 令牌和版本号
        val token = currentToken ?: return
        // Both values come from an earlier public call. If either is missing, nothing happens and
        // the state is left as it was.
        val version = currentAppVersion ?: return

        // Checked here as well because scheduled reconnects and the refresh job call doConnect
        // directly.
        if (isTokenBlockedByInvalidToken(token)) {

            shouldReconnect = false
            updateState(ConnectionState.DISCONNECTED)
            return

        }

        // 【关键】强制废弃旧对象，不等待 onClosed
        webSocket?.let {
            // The old socket is marked ignored before cancel, so its onFailure can neither clear
            // the new field nor schedule a second reconnect.
            markSocketCallbacksIgnored(it, "replace_before_connect")
            webSocket = null
            it.cancel()
        }
        cancelHeartbeat()
        // CONNECTING is set before the blocking ticket request, so concurrent connect and
        // ensureConnection calls see an attempt in progress.
        updateState(ConnectionState.CONNECTING)

        // Trace: with network.ServerConfig.wsUrl blank, webSocketBaseUrl matches the branch for
        // the host in apiBaseUrl and returns the same string as LEGACY_TOKEN_WS_URL.
        // shouldUseWsTicket is then false, and the token goes in the query.
        val baseWsUrl = webSocketBaseUrl()
        // 拿 WebSocket 地址与 WebSocket 票据凭证
        val useTicket = shouldUseWsTicket(baseWsUrl)
        // 使用票据时需要设备ID
        val deviceId = if (useTicket) ensureDeviceId() else ""
        // fetchWsTicket blocks this thread on the network request. A null result makes the URL
        // below carry the raw token parameter instead of a ticket.
        val ticketCredential = if (useTicket) {
            fetchWsTicket(deviceId , version)
        } else {
            null
        }
        // 转换为 http(s) 地址以便用 HttpUrl 解析
        val wsHttpBaseUrl = webSocketUrlForHttpBuilder(baseWsUrl)
        // 解析 URL
        val httpUrl = wsHttpBaseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("WebSocket URL 不合法")
        // Builder模式 初始化 🚀
        val urlBuilder = httpUrl.newBuilder()
        // The ticket's deviceId is used when non-blank, otherwise the local id; fetchWsTicket
        // already applied the same fallback.
        if (ticketCredential != null) {
            urlBuilder.addQueryParameter("ticket", ticketCredential.ticket)
            urlBuilder.addQueryParameter(
                "deviceId",
                ticketCredential.deviceId.ifBlank { deviceId },
            )
        } else {
            urlBuilder.addQueryParameter("token", token)
        }
        // HttpUrl parses only http and https. The base URL is therefore switched to that scheme,
        // gets its query parameters, and toWebSocketScheme restores ws or wss. Example: a wss base
        // becomes https, gains ?token=…&appVersion=…&language=cn…, then returns to wss with the
        // same query. An unparseable base makes doConnect throw IllegalStateException.
        val wsUrl = urlBuilder
            .addQueryParameter("appVersion", version)
            .addQueryParameter("language", currentLanguage)
            .addQueryParameter("companyId", "20")
            .addQueryParameter("appId", "17")
            .addQueryParameter("channel",AppConstants.CHANNEL)
            .build()
            .toString()
            .toWebSocketScheme(baseWsUrl)
        // Keeps the full URL, credentials included, for currentWebSocketUrlForDebug; the failure
        // log cuts it at '?'.
        currentConnectUrlForDebug = wsUrl

        // OkHttp初始化 🚀
        if (okHttpClient == null) {
            //connectTimeout：10000ms，readTimeout：0，writeTimeout：10000ms，
            // pingInterval：0秒，retryOnConnectionFailure：false，
            okHttpClient = OkHttpClient.Builder().connectTimeout(10_000, TimeUnit.MILLISECONDS).readTimeout(0, TimeUnit.MILLISECONDS).writeTimeout(10, TimeUnit.SECONDS).pingInterval(0, TimeUnit.SECONDS).retryOnConnectionFailure(false).build()
        }

        // 构建Request
        val request = Request.Builder().url(wsUrl).header("ua",DeviceInfoProvider.getUserAgent(appContext)).build()
        // newWebSocket returns at once and connects in the background. OkHttp pings are off
        // (pingInterval 0) and reads never time out, so liveness depends on the heartbeat loop.
        webSocket = okHttpClient?.newWebSocket(request, wsListener)

        // 启动连接超时检测
        startConnectTimeout()
        // 注册网络监听
        registerConnectivityListener()
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        // Cleared first so that no callback or pending job running after this point starts another
        // attempt.
        shouldReconnect = false
        cancelReconnect()
        cancelInvalidTokenRefresh()
        cancelHeartbeat()
        cancelConnectTimeout()

        webSocket?.let {
            // Marked ignored so its onClosed skips the close handling. close sends a normal 1000
            // frame, whereas cancel drops the connection at once.
            markSocketCallbacksIgnored(it, "manual_disconnect")
            it.close(1000, "Client disconnect")
        }
        webSocket = null

        pruneIgnoredSockets()

        // With the network callback gone, a returning network no longer triggers forceReconnect
        // after a manual disconnect.
        unregisterConnectivityListener()
        updateState(ConnectionState.DISCONNECTED)
    }

    fun forceReconnect() {

        // Only a non-null current token is checked. With a null token, doConnect below returns
        // early after the state has already been set.
        if (currentToken != null && isTokenBlockedByInvalidToken(currentToken!!)) {
            shouldReconnect = false
            updateState(ConnectionState.DISCONNECTED)
            return
        }

        cancelConnectTimeout()
        cancelReconnect()
        cancelInvalidTokenRefresh()
        cancelHeartbeat()

        // Unlike disconnect, the old socket is dropped at once with cancel. It is marked ignored
        // first so its onFailure is swallowed.
        webSocket?.let {
            markSocketCallbacksIgnored(it, "force_reconnect")
            it.cancel()
        }

        webSocket = null
        updateState(ConnectionState.DISCONNECTED)
        shouldReconnect = true
        currentReconnectDelay = 1_000L
        reconnectAttempts = 0
        // Skips connect's state guard, which would return while CONNECTING or RECONNECTING. The
        // network callback stays registered on this path.
        doConnect()   // ← 直接连，不走 connect()
    }
    // 释放资源
    fun release() {
        disconnect()
        cancelConnectTimeout()
        // Cancelling scope is final. Later launches on it, such as the connect timer, heartbeat,
        // reconnect and refresh jobs, do not run.
        scope.cancel()
        unregisterConnectivityListener()
        listeners.clear()
        // The field becomes null, so a later doConnect builds a new client.
        okHttpClient?.dispatcher?.executorService?.shutdown()
        okHttpClient = null
    }
    /**
     * 使用新 Token 断开旧连接并重新连接
     */
    fun reconnectWithNewToken(newToken: String) {
        clearInvalidTokenBlockIfTokenChanged(newToken)
        if (isTokenBlockedByInvalidToken(newToken)) {
            shouldReconnect = false
            updateState(ConnectionState.DISCONNECTED)
            return
        }
        // Switched off during teardown so nothing reschedules in between, then switched on again
        // just before doConnect.
        shouldReconnect = false
        cancelReconnect()
        cancelInvalidTokenRefresh()
        cancelHeartbeat()
        cancelConnectTimeout()

        webSocket?.let {
            markSocketCallbacksIgnored(it, "token_refresh")
            it.close(1000, "Token refreshed, reconnecting")
        }
        webSocket = null
        pruneIgnoredSockets()
        // Unregistered here and registered again by doConnect below.
        unregisterConnectivityListener()
        updateState(ConnectionState.DISCONNECTED)

        currentToken = newToken
        shouldReconnect = true
        currentReconnectDelay = 1_000L
        reconnectAttempts = 0
        doConnect()
    }
    /**
     * 上报当前是否处于本 APP 内；未连接时缓存状态，连接成功后补发
     */
    fun reportAppLifecycleState(
        inCurrentApp: Boolean,
        reason: String,
        reconnectIfNeeded: Boolean = false,
    ): Boolean {
        // Each call takes a new seq, even if this report is never sent.
        val payload = AppLifecycleStatePayload(
            event = "app_lifecycle_state",
            state = if (inCurrentApp) "in_app" else "out_app",
            inCurrentApp = inCurrentApp,
            occurredAt = System.currentTimeMillis(),
            seq = nextLifecycleSeq(),
            reason = reason,
        )
        // In-app reports also go out over HTTP, at most once per 2 s, whatever the socket state.
        if (inCurrentApp) {
            reportLifecycleInAppByHttp(reason)
        }

        // Returns true only when the message was handed to the socket now. A failed send keeps the
        // payload for the next CONNECTED.
        if (isConnected()) {
            val sent = sendAppLifecycleState(payload)
            pendingLifecycleState = if (sent) null else payload
            return sent
        }

        // Replaces any older cached report, so only the newest state is sent after reconnecting.
        pendingLifecycleState = payload
        if (reconnectIfNeeded) {
            // Reconnects only with a non-blank stored token. ensureConnection then applies its own
            // block and state checks.
            appPreferences.getAccessToken()?.takeIf { it.isNotBlank() }?.let { token ->
                ensureConnection(
                    token,
                    AppConstants.APP_VERSION.ifBlank { AppConstants.DEFAULT_APP_VERSION },
                )
            }
        }
        return false
    }

    /**
     * 自动重连（指数退避），用于异常断开后的重试
     */
    private fun scheduleReconnect() {
        // Any pending job is cancelled first, so at most one delayed reconnect exists at a time.
        cancelReconnect()
        reconnectAttempts++

        if (reconnectAttempts > maxRetryAttemptsConfig) {

            Log.d(TAG, "WebSocket重连停止: attempts=$reconnectAttempts, max=$maxRetryAttemptsConfig")
            shouldReconnect = false
            updateState(ConnectionState.DISCONNECTED)
            return

        }

        // RECONNECTING makes connect and ensureConnection wait, and lets the network callback
        // replace the wait with forceReconnect.
        updateState(ConnectionState.RECONNECTING)
        reconnectJob = scope.launch {
            // Trace of waits: 1000, 2000, 4000, 8000, then 15000 ms, because 8000 × 2 = 16000 is
            // capped at 15000.
            delay(currentReconnectDelay)
            // 延迟翻倍，最多 15 秒
            currentReconnectDelay = (currentReconnectDelay * 2.0).toLong().coerceAtMost(15_000L)
            // 双重检查中间状态
            if (shouldReconnect) {
                // shouldReconnect is checked again after the wait because disconnect or a token
                // stop may have run during it.
                doConnect()
            }
        }
    }

    /**
     * Each cancel helper also sets its field to null, so checks such as
     * invalidTokenRefreshJob?.isActive see no job afterwards.
     */
    private fun cancelReconnect() {
        reconnectJob?.cancel()
        reconnectJob = null
    }

    private fun cancelHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    private fun cancelConnectTimeout() {
        connectTimeoutJob?.cancel()
        connectTimeoutJob = null
    }

    private fun cancelInvalidTokenRefresh() {
        invalidTokenRefreshJob?.cancel()
        invalidTokenRefreshJob = null
    }

    private fun refreshInvalidTokenAndReconnect(reason: String) {
        // Only one refresh runs at a time; a second 4002 close while one is active is ignored.
        if (invalidTokenRefreshJob?.isActive == true) {
            return
        }

        invalidTokenRefreshJob = scope.launch {
            // Captures the rejected token so any block applies to it even if currentToken changes
            // meanwhile.
            val oldToken = currentToken
            invalidTokenRefreshAttempts++

            if (invalidTokenRefreshAttempts > MAX_INVALID_TOKEN_REFRESH_ATTEMPTS) {
                stopReconnectForInvalidToken("refresh_attempt_limit:$reason", oldToken)
                return@launch
            }

            Log.d(TAG, "WebSocket服务端拒绝Token，开始刷新: reason=$reason")
            val newToken = refreshTokenForWebSocketInvalidToken()

            if (newToken.isNullOrBlank()) {
                stopReconnectForInvalidToken("refresh_failed:$reason", oldToken)
                return@launch
            }

            // The same token would be rejected again, so it is blocked instead of reused.
            if (newToken == oldToken) {
                stopReconnectForInvalidToken("refresh_same_token:$reason", oldToken)
                return@launch
            }
            // Token 已刷新，使用新 Token 重新连接

            clearInvalidTokenBlockIfTokenChanged(newToken)
            currentToken = newToken
            shouldReconnect = true
            currentReconnectDelay = 1_000L
            reconnectAttempts = 0
            // Runs doConnect on this job's IO thread, including its blocking ticket request.
            doConnect()
        }
    }

    private suspend fun refreshTokenForWebSocketInvalidToken(): String? {

        // A stored token that differs from currentToken is returned without a network call.
        // Otherwise trackUser requests new credentials, and both tokens are saved.
        val storedToken = appPreferences.getAccessToken()
        if (!storedToken.isNullOrBlank() && storedToken != currentToken) {
            return storedToken
        }

        // Any failure, whether an exception, a non-success response or a blank token, returns
        // null, and the caller then blocks the old token.
        return try {
            val response = apiServiceProvider.get().trackUser(
                TrackRequest(
                    model = "${Build.BRAND} ${Build.MODEL}".trim().ifBlank { null },
                    channel = AppConstants.CHANNEL,
                    oaid = appPreferences.getOaid()?.takeIf { it.isNotBlank() },
                    userAgent = DeviceInfoProvider.getUserAgent(appContext),
                    appVersion = AppConstants.APP_VERSION.ifBlank { AppConstants.DEFAULT_APP_VERSION },
                    userType = 1,
                    simulator = appPreferences.getUserType(),
                )
            )
            val data = response.data
            if (response.isSuccess && data != null && data.accessToken.isNotBlank()) {
                appPreferences.saveAccessToken(data.accessToken)
                data.refreshToken?.let { appPreferences.saveRefreshToken(it) }
                data.accessToken
            } else {
                Log.d(TAG, "WebSocket刷新Token track失败: code=${response.code}, msg=${response.msg}")
                null
            }
        } catch (e: Throwable) {
            Log.d(TAG, "WebSocket刷新Token异常: ${e.message}")
            null
        }
    }

    /**
     * The default rejectedToken reads currentToken at call time, while the refresh job passes its
     * captured token. When called from inside that job, cancelInvalidTokenRefresh cancels the job
     * itself, but the remaining non-suspending steps still run.
     */
    private fun stopReconnectForInvalidToken(reason: String, rejectedToken: String? = currentToken) {
        blockedInvalidToken = rejectedToken
        shouldReconnect = false
        cancelReconnect()
        cancelInvalidTokenRefresh()
        cancelHeartbeat()
        cancelConnectTimeout()

        // Any current socket is closed normally and its callbacks are ignored.
        webSocket?.let {
            markSocketCallbacksIgnored(it, "invalid_token_stop")
            it.close(1000, "Invalid token")
        }
        webSocket = null
        updateState(ConnectionState.DISCONNECTED)
        // Logs only the token's length, not the token.
        Log.d(TAG, "WebSocket暂停自动重连: reason=$reason, tokenLength=${rejectedToken?.length ?: 0}")
    }

    private fun isTokenBlockedByInvalidToken(token: String): Boolean {
        // No block (null) never matches any token.
        return blockedInvalidToken?.let { it == token } == true
    }

    private fun clearInvalidTokenBlockIfTokenChanged(token: String) {
        // Nothing changes when there is no block or the same token is passed again.
        if (blockedInvalidToken != null && blockedInvalidToken != token) {
            blockedInvalidToken = null
            invalidTokenRefreshAttempts = 0
            currentReconnectDelay = 1_000L
            reconnectAttempts = 0
        }
    }

    private fun handleSystemMessage(msg: WsMessage) {
        // Reads data only when it is a Map. For "connected", userId is stored, or 0 when missing
        // or non-numeric. For "force_disconnect", only shouldReconnect is cleared, so the close
        // that follows does not schedule a reconnect.
        val data = msg.data as? Map<*, *> ?: return
        when (data["event"]) {
            "connected" -> {
                currentUserId = asLongOrNull(data["userId"]) ?: 0L
            }
            "force_disconnect" -> {
                val reason = data["reason"]
                Log.d(TAG, "服务端强制断开: $reason")
                shouldReconnect = false
            }
        }
    }

    private fun sendAppLifecycleState(payload: AppLifecycleStatePayload): Boolean {
        return send(WsMessage(type = "app.lifecycle.state", data = payload))
    }

    private fun nextLifecycleSeq(): Long {
        synchronized(this) {
            lifecycleSeq += 1
            return lifecycleSeq
        }
    }

    /**
     * Called by updateState on CONNECTED; a failed send keeps the payload for the next time.
     */
    private fun flushPendingLifecycleState() {
        val payload = pendingLifecycleState ?: return
        if (sendAppLifecycleState(payload)) {
            pendingLifecycleState = null
        }
    }

    private fun reportLifecycleInAppByHttp(reason: String) {
        val now = System.currentTimeMillis()
        // Example: calls at 0 and 1500 ms send one request, and a call at 2000 ms sends another.
        // Failures are only logged.
        if (now - lastLifecycleInAppHttpAt < 2_000L) {
            return
        }
        lastLifecycleInAppHttpAt = now
        scope.launch {
            try {
                apiServiceProvider.get().markLifecycleInApp(
                    mapOf("reason" to reason),
                )
            } catch (e: Throwable) {
                Log.d(TAG, "HTTP兜底更新当前APP状态失败: ${e.message}")
            }
        }
    }

    private fun resolveUserRefreshBroadcastSource(msg: WsMessage): String? {
        if (msg.type != "notification") return null
        val data = asMapOrNull(msg.data) ?: return null
        // Example: a notification with event " AD_Reward " becomes "ad_reward", which is in the
        // set, so the result is "ws_notification_ad_reward". Other message types give null.
        val event = data["event"]?.toString()?.trim()?.lowercase().orEmpty()
        if (event.isEmpty() || event !in USER_REFRESH_NOTIFICATION_EVENTS) return null
        return "ws_notification_$event"
    }

    private fun notifyUserRefreshBroadcast(source: String) {
        val now = System.currentTimeMillis()
        // The source decides only whether a broadcast is sent. It is not attached to the Intent,
        // which has a fixed action and no extras.
        if (now - lastUserRefreshBroadcastAt < 2_000L) return
        lastUserRefreshBroadcastAt = now
        try {
            appContext.sendBroadcast(Intent("com.solnoza.fhxsjsb.action.USER_REFRESH"))
        } catch (e: Throwable) {
            Log.d(TAG, "发送用户刷新广播失败: ${e.message}")
        }
    }

    private fun resolveWebSocketEventForLog(msg: WsMessage): String {
        val data = asMapOrNull(msg.data) ?: return ""
        val keys = listOf("event", "messageType", "message_type", "cmd", "action", "type")
        // Returns the first non-empty value in the listed key order, e.g. data with cmd "x" and
        // type "y" gives "x". The result is "" when data is not a map.
        return keys.asSequence()
            .mapNotNull { key -> data[key]?.toString()?.trim()?.takeIf { it.isNotEmpty() } }
            .firstOrNull()
            .orEmpty()
    }

    private fun logWebSocketPush(msg: WsMessage, rawText: String) {
        val event = resolveWebSocketEventForLog(msg)
        // Only frames whose resolved event is ad_reward, ignoring case, are logged, together with
        // the full raw text.
        if (!event.equals("ad_reward", ignoreCase = true)) return

        logLongMessage(
            tag = REWARD_AD_WS_LOG_TAG,
            prefix = "激励视频广告WS推送: type=${msg.type}, msgId=${msg.msgId}, timestamp=${msg.timestamp}",
            content = rawText,
        )
    }

    private fun logLongMessage(tag: String, prefix: String, content: String) {
        if (content.length <= LOG_CHUNK_SIZE) {
            Log.d(tag, "$prefix, payload=$content")
            return
        }

        // Example: 4000 characters gives (4000 + 1799) / 1800 = 3 parts, of 1800, 1800 and 400
        // characters.
        content.chunked(LOG_CHUNK_SIZE).forEachIndexed { index, chunk ->
            Log.d(
                tag,
                "$prefix, part=${index + 1}/${(content.length + LOG_CHUNK_SIZE - 1) / LOG_CHUNK_SIZE}, payload=$chunk",
            )
        }
    }

    private fun startConnectTimeout() {
        // One timer per attempt; the timer of a previous attempt is cancelled.
        cancelConnectTimeout()
        connectTimeoutJob = scope.launch {
            delay(connectTimeoutMs)
            // Acts only if the socket is still CONNECTING after 30 s. The timed-out socket is
            // marked ignored, so its own onFailure does not run the reconnect logic again.
            if (_connectionState.value == ConnectionState.CONNECTING) {
                Log.d(TAG, "连接超时（${connectTimeoutMs}ms），取消当前连接并触发重连")
                webSocket?.let {
                    markSocketCallbacksIgnored(it, "connect_timeout")
                    it.cancel()
                }
                webSocket = null
                updateState(ConnectionState.DISCONNECTED)
                // scheduleReconnect counts this as a failed attempt, so repeated timeouts also
                // stop after five tries.
                if (shouldReconnect) {
                    scheduleReconnect()
                }
            }
        }
    }

    private fun startHeartbeat() {
        cancelHeartbeat()
        // Starts the timeout window at the moment of connection, so the first check cannot see an
        // old timestamp.
        lastHeartbeatResponseTime = System.currentTimeMillis()

        heartbeatJob = scope.launch {
            // The loop keeps running while the state is not CONNECTED, but it only acts in
            // CONNECTED.
            while (isActive) {
                delay(25_000)  //25秒发送一次心跳包
                if (_connectionState.value == ConnectionState.CONNECTED) {
                    // 检测心跳超时（使用 heartbeatTimeoutMs）
                    val timeSinceLastResponse = System.currentTimeMillis() - lastHeartbeatResponseTime
                    // Trace: reply at t=0. The check at 25 s sends a heartbeat. At 50 s, 50000 is
                    // not greater than 50000, so it sends again. At 75 s the socket is cancelled.
                    // OkHttp then reports onFailure for this non-ignored socket, which clears the
                    // state and schedules a reconnect.
                    if (lastHeartbeatResponseTime > 0 && timeSinceLastResponse > heartbeatTimeoutMs) {
                        Log.d(TAG, "心跳超时（${timeSinceLastResponse}ms 无响应），判定连接失效，触发重连")
                        webSocket?.cancel()
                        break
                    }

                    // 发送心跳消息
                    val sent = send(WsMessage.heartbeat())
                    // A refused send ends the loop the same way, through cancel and onFailure.
                    if (!sent) {
                        // 心跳发送失败 = 连接已坏
                        webSocket?.cancel()
                        break
                    }
                }
            }
        }
    }

    // ==================== 消息发送 ====================

    fun send(message: WsMessage): Boolean {
        val json = message.toJson()
        val socket = webSocket
        // Sends only when a socket exists and the state is CONNECTED. OkHttp's own send also
        // returns false when the socket is closing or its outgoing queue is full.
        if (socket != null && _connectionState.value == ConnectionState.CONNECTED) {
            return try {
                socket.send(json)
            } catch (e: Exception) {
                Log.d(TAG, "WebSocket请求发送异常: type=${message.type}, msgId=${message.msgId}, error=${e.message}")
                false
            }
        }
        Log.d(TAG, "WebSocket请求发送失败: state=${_connectionState.value}, hasSocket=${socket != null}, type=${message.type}, msgId=${message.msgId}")
        return false
    }

    fun sendMessage(data: Any?): Boolean {
        return send(WsMessage.message(data))
    }

    private fun acknowledgeImDelivered(msg: WsMessage) {

        // Only IM events inside message or notification frames are acknowledged. Delivered and
        // read receipts are never acknowledged.
        if (msg.type != "message" && msg.type != "notification") return

        val data = asMapOrNull(msg.data) ?: return
        val event = data["event"]?.toString().orEmpty()

        if (!event.startsWith("im.")) return

        if (event == "im.delivered" || event == "im.read") return

        val message = asMapOrNull(data["message"]) ?: return

        val conversationId = asLongOrNull(message["conversationId"]) ?: return
        // Falls back to the "id" field when "messageId" is absent; without either, no ack is sent.
        val messageId = asLongOrNull(message["messageId"])
            ?: asLongOrNull(message["id"])
            ?: return
        val senderId = asLongOrNull(message["senderId"]) ?: 0L

        // A missing or non-numeric senderId becomes 0 and is rejected here, so only fully
        // identified messages get an ack.
        if (conversationId <= 0L || messageId <= 0L || senderId <= 0L) return

        // Messages sent by this user are not acknowledged. While currentUserId is still 0, no
        // valid sender matches it.
        if (senderId == currentUserId) return

        // Example: conversationId 12 and messageId 345 give the key "12:345".
        val ackKey = "$conversationId:$messageId"

        // The lookup and insert happen under one lock, so two copies of the same message yield a
        // single ack.
        synchronized(deliveredAckKeys) {

            if (deliveredAckKeys.containsKey(ackKey)) return

            deliveredAckKeys[ackKey] = Unit

        }

        val payload = mapOf(
            "conversationId" to conversationId,
            "messageIds" to listOf(messageId),
        )

        // Sent outside the lock so socket I/O does not hold it.
        val sent = send(WsMessage(type = "im.delivered", data = payload))

        // The key is removed on failure so a later copy of the message can still be acknowledged.
        if (!sent) {

            synchronized(deliveredAckKeys) {
                deliveredAckKeys.remove(ackKey)
            }
        }
    }

    private fun shouldUseWsTicket(wsUrl: String): Boolean {
        // Example: the legacy URL with surrounding spaces, a trailing slash or different case
        // still returns false.
        return !wsUrl.trim().trimEnd('/').equals(LEGACY_TOKEN_WS_URL, ignoreCase = true)
    }

    private fun ensureDeviceId(): String {
        // A generated "im-" plus random UUID id is saved once, blocking until the save finishes,
        // and reused by later calls.
        return appPreferences.getDeviceId()?.takeIf { it.isNotBlank() }
            ?: ("im-${UUID.randomUUID()}").also { deviceId ->
                runBlocking { appPreferences.saveDeviceId(deviceId) }
            }
    }

    /**
     * Blocks the calling thread until the ticket request finishes. runCatching turns any exception
     * into null, and response codes 0 and 200 both count as success.
     */
    private fun fetchWsTicket(deviceId: String, appVersion: String): WsTicketCredential? {
        // 同步获取票据：runBlocking 在当前线程阻塞等待结果
        return runCatching {
            runBlocking {
                // 拿票据处理者 TicketHandle
                val response = apiServiceProvider.get().createImWsTicket(
                    ImWsTicketRequest(
                        deviceId = deviceId,
                        appVersion = appVersion,
                        platform = "android",
                    ),
                )
                val data = response.data
                val ticket = data?.ticket
                if ((response.code == 0 || response.code == 200) && data != null && !ticket.isNullOrBlank()) {
                    WsTicketCredential(ticket = ticket, deviceId = data.deviceId.ifBlank { deviceId })
                } else {
                    Log.d(TAG, "WebSocket票据请求失败: code=${response.code}, message=${response.msg}")
                    null
                }
            }
        }.getOrElse { error ->
            Log.d(TAG, "WebSocket票据请求异常: ${error.message}")
            null
        }
    }

    private fun apiBaseUrl(): String {
        return "https://api.service-one.example/api/"
    }

    private fun webSocketBaseUrl(): String {
        val apiBaseUrl = apiBaseUrl()
        return when {
            // A non-blank configured wsUrl always wins. Otherwise the host in apiBaseUrl picks the
            // socket host, with a fixed fallback.
            network.ServerConfig.wsUrl.isNotBlank() -> network.ServerConfig.wsUrl
            apiBaseUrl.contains("api.service-two.example", ignoreCase = true) -> "wss://ws.service-two.example"
            apiBaseUrl.contains("api.service-one.example", ignoreCase = true) -> "wss://ws.service-one.example"
            apiBaseUrl.contains("192.168.110.169:3000", ignoreCase = true) -> "ws://192.168.110.169:4001"
            else -> "wss://ws.service-one.example"
        }
    }

    /**
     * Only the scheme prefix changes, ignoring case; other strings are returned trimmed but
     * otherwise unchanged.
     */
    private fun webSocketUrlForHttpBuilder(url: String): String {
        val trimmed = url.trim()
        return when {
            trimmed.startsWith("wss://", ignoreCase = true) -> "https://${trimmed.substring("wss://".length)}"
            trimmed.startsWith("ws://", ignoreCase = true) -> "http://${trimmed.substring("ws://".length)}"
            else -> trimmed
        }
    }

    /**
     * The wss or ws scheme is restored only when the raw URL and this string have the matching
     * pair of schemes; otherwise the string is returned unchanged.
     */
    private fun String.toWebSocketScheme(rawWsUrl: String): String {
        val raw = rawWsUrl.trim()
        return when {
            raw.startsWith("wss://", ignoreCase = true) && startsWith("https://", ignoreCase = true) ->
                "wss://${substring("https://".length)}"
            raw.startsWith("ws://", ignoreCase = true) && startsWith("http://", ignoreCase = true) ->
                "ws://${substring("http://".length)}"
            else -> this
        }
    }

    @Volatile
    private var currentConnectUrlForDebug: String? = null

    fun currentWebSocketUrlForDebug(): String {
        // Before any doConnect, returns the base URL without a query.
        return currentConnectUrlForDebug ?: webSocketBaseUrl()
    }

    private fun asMapOrNull(value: Any?): Map<*, *>? {
        // A JsonObject becomes a map whose values stay Gson elements; any other type gives null.
        return when (value) {
            is Map<*, *> -> value
            is JsonObject -> value.entrySet().associate { it.key to it.value }
            else -> null
        }
    }

    /**
     * Examples: "12" gives 12, "1.5" gives null, and 3.9 gives 3.
     */
    private fun asLongOrNull(value: Any?): Long? {
        return when (value) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull()
            else -> null
        }
    }

    private fun pruneIgnoredSockets() {
        if (ignoredSockets.size <= MAX_IGNORED_SOCKET_CACHE_SIZE) return
        ignoredSockets.clear()
    }

    private fun markSocketCallbacksIgnored(socket: WebSocket, reason: String) {

        // Adding can trigger a full clear once more than 16 entries are held.
        ignoredSockets.add(socket)

        pruneIgnoredSockets()

    }

    private fun registerConnectivityListener() {

        // Does nothing when the service is unavailable. Any earlier callback is unregistered
        // first, so one is registered at a time.
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return

        unregisterConnectivityListener()

        val callback = object : ConnectivityManager.NetworkCallback() {

            // The system calls this right after registration when a default network exists. At
            // that point doConnect has set CONNECTING, so the call does nothing.
            override fun onAvailable(network: Network) {

                val now = System.currentTimeMillis()

                // Repeats within 1 s of the last handled call are ignored.
                if (lastNetworkAvailableAt > 0 && now - lastNetworkAvailableAt < 1_000L) return

                lastNetworkAvailableAt = now

                // forceReconnect sets shouldReconnect to true, so a returning network also resumes
                // after backoff gave up. A blocked token is still refused.
                when (_connectionState.value) {
                    ConnectionState.DISCONNECTED,
                    ConnectionState.RECONNECTING -> {
                        forceReconnect()
                    }
                    else -> Unit
                }
            }
        }

        connectivityCallback = callback

        cm.registerDefaultNetworkCallback(callback)
    }

    private fun unregisterConnectivityListener() {
        val cb = connectivityCallback ?: return
        // Errors while unregistering are ignored and the field is cleared regardless.
        try {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            cm?.unregisterNetworkCallback(cb)
        } catch (_: Exception) {}
        connectivityCallback = null
    }

    /**
     * Listeners run synchronously on whichever thread changes the state, such as OkHttp, an IO
     * coroutine or the caller.
     */
    private fun updateState(state: ConnectionState) {
        _connectionState.value = state
        listeners.forEach {
            try { it.onStateChanged(state) }
            catch (e: Exception) {
                Log.d(TAG, "状态回调异常: ${e.message}")
            }
        }
        if (state == ConnectionState.CONNECTED) {
            flushPendingLifecycleState()
        }
    }

    // ==================== 监听器管理 ====================

    /** 添加监听器，并立即回调当前连接状态 */
    fun addMessageListener(listener: MessageListener) {
        // A listener already present is not added again and gets no repeated state callback.
        if (listeners.contains(listener)) return
        listeners.add(listener)
        try {
            listener.onStateChanged(_connectionState.value)
        } catch (e: Exception) {
            Log.d(TAG, "同步初始状态回调异常: ${e.message}")
        }
    }

    fun removeMessageListener(listener: MessageListener) {
        listeners.remove(listener)
    }

    /** 确保 WebSocket 已连接，未连接则建立连接 */
    fun ensureConnection(token: String, appVersion: String, language: String = "cn") {
        // Applies the same token block and refresh checks as connect before looking at the state.
        clearInvalidTokenBlockIfTokenChanged(token)
        if (isTokenBlockedByInvalidToken(token)) {
            shouldReconnect = false
            updateState(ConnectionState.DISCONNECTED)
            return
        }
        if (invalidTokenRefreshJob?.isActive == true && token == currentToken) return
        when (_connectionState.value) {
            ConnectionState.CONNECTED -> {
                // 已连接但可能假死（50秒无心跳响应），主动检测
                val timeSinceLastResponse = System.currentTimeMillis() - lastHeartbeatResponseTime
                // Example: last heartbeat reply 60 s ago while CONNECTED means the connection
                // counts as dead, so the values are updated and forceReconnect replaces the
                // socket.
                if (lastHeartbeatResponseTime > 0 && timeSinceLastResponse > heartbeatTimeoutMs) {
                    // 心跳超时，判定连接已假死，主动触发重连
                    currentToken = token
                    currentAppVersion = appVersion
                    currentLanguage = language
                    forceReconnect()
                }
                // 心跳正常，跳过
            }
            ConnectionState.CONNECTING,
            ConnectionState.RECONNECTING -> {
                // 正在连接或重连中，跳过，不中断正在进行的连接
            }
            // connect runs its own checks again, then opens a socket.
            ConnectionState.DISCONNECTED -> {
                // 完全断开，主动建立连接
                connect(token, appVersion, language)
            }
        }
    }

    /** 是否已连接 */
    fun isConnected(): Boolean {
        // Reflects only the published state, not whether the server still answers heartbeats.
        return _connectionState.value == ConnectionState.CONNECTED
    }
}
