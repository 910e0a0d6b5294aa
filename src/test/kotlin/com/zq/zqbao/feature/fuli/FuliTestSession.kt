package com.zq.zqbao.feature.fuli

import android.content.Context
import app.ads2.AdConfigRepository
import app.ads2.AdConfigStore
import app.ads2.AdFlowController
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import app.init.UserRepository
import com.zq.zqbao.data.local.db.AppDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import server.ApiGraph
import tracking.EventTracker
import wechat.WechatManager

/** Registers a device with the server through the app's own track call; answers the user id. */
fun ApiGraph.signIn(context: Context, deviceId: String): Long {
    val users = UserRepository(context, api, store, userDao)
    return runBlocking { users.track("Pixel 8", "", "", deviceId, "1.0.0").getOrThrow().also { users.saveTrackResponse(it) } }.userId!!
}

/** The earn tab's FuliViewModel as the DI graph builds it, over this graph and [db]'s user table. */
fun ApiGraph.fuliViewModel(context: Context, db: AppDatabase): FuliViewModel {
    val adStore = AdConfigStore()
    val prompt = RewardedAdPromptHandler(api, socket)
    val ads = GromoreAdManager(context, store, api, socket, adStore, prompt)
    val adRequest = AdConfigRepository(api, store, adStore)
    val manager = WelfareManager(api)
    return FuliViewModel(manager, manager, EventTracker(), store, adRequest, ads, AdFlowController(store, adRequest, ads), prompt,
        socket, db.userDao(), UserRepository(context, api, store, db.userDao()), OkHttpClient(), WechatManager(context), context)
}
