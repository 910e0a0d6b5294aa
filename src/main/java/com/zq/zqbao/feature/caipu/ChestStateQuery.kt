/*
 * Sends a chest-state query over the websocket, first trying to connect when a stored token
 * exists. With a token it asks socketHelper for a connection and waits up to three seconds for
 * CONNECTED. Without one it skips connecting and sends anyway. The result of send is reported as
 * an event.
 */
package com.zq.zqbao.feature.caipu

import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.WsMessage
import config.AppConstants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

private data class ChestStateQuery(private val viewModel: CaipuWsHandler) {

    suspend fun invoke() {
        val token = viewModel.appPreferences.getToken()?.takeIf { it.isNotEmpty() } ?: ""
        // token is never null here, so this only tests for blank; a missing or empty token skips
        // connecting entirely.
        if (!token.isNullOrBlank()) {
            val appVersion = AppConstants.appVersion.takeIf { it.isNotBlank() } ?: AppConstants.defaultVersion
            val fcmToken = viewModel.appPreferences.getLanguage()
            viewModel.socketHelper.ensureConnection(token, appVersion, fcmToken)
            if (viewModel.socketHelper.connectionState.value != ConnectionState.CONNECTED) {
                // 最多等待 3 秒连接建立，超时后仍继续发送
                withTimeoutOrNull(3_000L) {
                    viewModel.socketHelper.connectionState.first { it == ConnectionState.CONNECTED }
                }
            }
        }
        val timestamp = System.currentTimeMillis()
        // The id and the message share one timestamp, so two queries in the same millisecond get
        // the same id.
        val messageId = "caipu-baoxiang-query-$timestamp"
        val body = mapOf(
            "event" to "baoxiang_query",
            "companyId" to ("20".toIntOrNull() ?: "20"),
            "appId" to "17",
            "userId" to viewModel.appPreferences.getUserId().coerceAtLeast(0),
        )
        val message = WsMessage(
            "message",
            body,
            messageId,
            timestamp,
        )
        val sent = viewModel.socketHelper.send(message)
        viewModel.reportEvent(
            "chest_state_query",
            "sent=$sent",
        )
    }
}
