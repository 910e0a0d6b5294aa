package com.zq.zqbao.data.remote.websocket

/** The message IMessageListener receives: the same envelope SocketHelper's listeners get. */
typealias Message = WsMessage
