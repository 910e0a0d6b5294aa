package com.zq.zqbao.feature.fuli

import android.content.Context
import app.init.UserRepository
import kotlinx.coroutines.runBlocking
import server.ApiGraph

/** Registers a device with the server through the app's own track call; answers the user id. */
fun ApiGraph.signIn(context: Context, deviceId: String): Long {
    val users = UserRepository(context, api, store)
    return runBlocking { users.track("Pixel 8", "", "", deviceId, "1.0.0").getOrThrow().also { users.saveTrackResponse(it) } }.userId!!
}
