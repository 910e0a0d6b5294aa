/*
 * Sends a one-off chest status query over the view model's socket and records the attempt as an
 * event. When a session token exists, it first ensures the socket connection and waits up to three
 * seconds for it; the query is sent either way, and the send result is logged as sent=true or
 * sent=false.
 */
package com.app.feature.novel

import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.WsMessage
import config.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

internal class ChestStatusQuery(
    private val viewModel: NovelViewModel,
    private val scene: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null token becomes empty, so a missing token and a blank one both skip the connection
        // step.
        val token = viewModel.session.token().orEmpty()
        if (!token.isBlank()) {
            val appId = AppConstants.appVersion.ifBlank { AppConstants.defaultVersion }
            val deviceUuid = viewModel.session.language()
            viewModel.socket.ensureConnection(token, appId, deviceUuid)
            if (viewModel.socket.connectionState.value != ConnectionState.CONNECTED) {
                // Give the socket up to three seconds to come up before sending
                withTimeoutOrNull(3_000) {
                    viewModel.socket.connectionState.first { it == ConnectionState.CONNECTED }
                }
            }
        }

        // One timestamp feeds both the message id and the message time, so the two always match.
        val timestamp = System.currentTimeMillis()
        val companyId: Any = "20".toIntOrNull() ?: "20"
        val messageId = "novel-baoxiang-query-$timestamp"
        val payload = mapOf(
            "event" to "baoxiang_query",
            "companyId" to companyId,
            "appId" to "17",
            "userId" to viewModel.session.userId().coerceAtLeast(0)
        )
        val sent = viewModel.socket.send(
            WsMessage(
                type = "message",
                data = payload,
                msgId = messageId,
                timestamp = timestamp
            )
        )

        viewModel.trackPopupEvent(
            scene,
            "chest",
            "宝箱状态查询",
            "baoxiang_query",
            "sent=$sent"
        )
    }
}
