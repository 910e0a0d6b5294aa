package com.zq.zqbao.feature.fuli

import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.WsMessage
import config.AppConstants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Sends a baoxiang_query event over the WebSocket and then waits for the reply in a separate
 * coroutine. Before sending, it brings up the connection only when a token exists. The message id
 * is added to pendingConfirmMsgIds before sending and removed if sending fails.
 */
private suspend fun FuliViewModel.sendBaoxiangQueryCoroutine() {
    // 生成消息ID（时间戳）
    val timeMsg = System.currentTimeMillis()
    // The same timestamp is used for the msgId and the message timestamp, so the two always match.
    val msgId = "baoxiang-query-$timeMsg"

    // 获取用户ID（小于0时取0）
    val userId = adConfig.getUserId().takeIf { it >= 0 } ?: 0
    // A userId below zero, such as -1, is sent as 0.
    val token = adConfig.getToken().orEmpty()
    // 有 token 时确保 WebSocket 已连接
    if (token.isNotBlank()) {
        val channel = AppConstants.appVersion.ifBlank { AppConstants.defaultVersion }
        val secretKey = adConfig.getLanguage()

        // 1. 确保WebSocket已连接
        wsManager.ensureConnection(token, channel, secretKey)

        // 2. 等待连接完成（最多3秒）
        if (wsManager.connectionState.value != ConnectionState.CONNECTED) {
            // If the connection is not ready within 3 seconds, this returns null and the code
            // still tries to send. That send can then fail and take the early return below.
            withTimeoutOrNull(3000L) {
                wsManager.connectionState.first { it == ConnectionState.CONNECTED }
            }
        }
    }

    // 构建查询消息
    val queryData = buildMap {
        put("event", "baoxiang_query")
        // "20" parses, so companyId is sent as the Int 20, while appId stays the String "17".
        put("companyId", "20".toIntOrNull() ?: "20")
        put("appId", "17")
        put("userId", userId)
    }

    // 发送WebSocket消息
    val baoxiangQuery = WsMessage(
        type = "message",
        data = queryData,
        msgId = msgId,
        timestamp = timeMsg
    )
    // 标记为待确认消息
    pendingConfirmMsgIds.add(baoxiangQuery.msgId)
    // 发送消息
    val sendSuccess = wsManager.send(baoxiangQuery)
    // Removing the id on failure leaves pendingConfirmMsgIds holding only ids of messages the
    // socket accepted.
    if (!sendSuccess) {
        pendingConfirmMsgIds.remove(baoxiangQuery.msgId)
        return
    }
    // 等待查询结果
    viewModelScope.launch {
        // The wait runs in viewModelScope, so this function returns right after sending and the
        // wait lasts as long as the ViewModel scope.
        awaitBaoxiangQueryResult(baoxiangQuery)
    }
}
