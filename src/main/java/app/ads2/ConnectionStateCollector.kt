/*
 * Suspends until the socket helper's connection state emits CONNECTED, then returns true; it never
 * returns false.
 */
package app.ads2

import com.zq.zqbao.data.remote.websocket.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * 等待连接状态满足条件后返回该状态。
 */
internal class ConnectionStateCollector(
    private val manager: GromoreAdManager
) {
    suspend fun CoroutineScope.collect(): Boolean {
        return manager.socketHelper.connectionState.first { it == ConnectionState.CONNECTED } == ConnectionState.CONNECTED
    }
}
