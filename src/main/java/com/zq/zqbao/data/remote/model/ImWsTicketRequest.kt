package com.zq.zqbao.data.remote.model

/** Body of the websocket ticket request: a ticket is bound to this device id. */
data class ImWsTicketRequest(
    val deviceId: String,
    val appVersion: String,
    val platform: String,
)
