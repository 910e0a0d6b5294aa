/*
 * Every 30 seconds while the scope is active, records a heartbeat for the view model's reading
 * session; the loop ends once that session no longer matches sessionKey or is closed.
 */
package com.app.feature.novel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 阅读会话心跳任务
 */
class ReadSessionHeartbeat(
    private val viewModel: NovelViewModel,
    private val sessionKey: String,
) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(30_000L)
            val session = viewModel.readSession?.takeIf { it.key == sessionKey && !it.isClosed } ?: break
            if (session.isReading) viewModel.recordHeartbeat(session, System.currentTimeMillis())
        }
    }
}
