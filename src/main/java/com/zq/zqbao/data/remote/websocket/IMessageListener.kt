package com.zq.zqbao.data.remote.websocket

/**
 * A listener in connect/disconnect/message form, registered with SocketHelper.addMessageListener
 * like any SocketHelper.MessageListener. onError is for the implementer's own failures; SocketHelper
 * reports a dropped connection as onDisconnected.
 */
interface IMessageListener : SocketHelper.MessageListener {
    fun onConnected()
    fun onDisconnected()
    fun onError(error: String)
    fun onMessageReceived(message: Message)

    override fun onMessage(message: WsMessage) = onMessageReceived(message)

    override fun onStateChanged(state: ConnectionState) {
        when (state) {
            ConnectionState.CONNECTED -> onConnected()
            ConnectionState.DISCONNECTED -> onDisconnected()
            else -> Unit
        }
    }
}
