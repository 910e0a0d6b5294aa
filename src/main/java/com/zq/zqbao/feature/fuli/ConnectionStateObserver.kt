/*
 * Suspends until the connection state flow emits a value that ConnectionStateHandler accepts, then
 * returns that value.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.flow.first

suspend fun ConnectionStateObserver(viewModel: FuliViewModel) =
    viewModel.connectionStateHolder.getConnectionState().first(ConnectionStateHandler(2, null))
