package com.zq.zqbao.service

/** The app's websocket state as the process sees it: whether an activity of the app is started. */
object WebSocketService {
    @Volatile
    @JvmStatic
    var isAppInForeground: Boolean = false
}
