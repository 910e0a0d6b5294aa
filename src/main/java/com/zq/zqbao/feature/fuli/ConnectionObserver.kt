/*
 * Suspends until the view model's socket connection state flow emits CONNECTED. Cancelling the
 * calling coroutine ends the wait.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.websocket.ConnectionState
import kotlinx.coroutines.flow.first

class ConnectionObserver(private val service: FuliViewModel) {
    // Suspends until the first matching connection state and returns it
    suspend fun observe() =
        service.socketHelper.connectionState.first { state ->
            state == ConnectionState.CONNECTED
        }
}
