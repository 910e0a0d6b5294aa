package com.zq.zqbao.data.remote.model

/** data of the websocket ticket request: the one-time ticket and the device id the server bound it to. */
data class ImWsTicketResponse(
    val ticket: String? = null,
    val deviceId: String = "",
)
