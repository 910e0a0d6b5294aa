package com.zq.zqbao.data.remote.websocket

/** SocketHelper's connection: RECONNECTING while a backoff retry is pending. */
enum class ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
}
