package com.app.feature.novel

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdConfigRepository
import app.ads2.AdConfigStore
import app.ads2.AdFlowController
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import app.init.UserRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.robolectric.android.controller.ActivityController
import server.ApiGraph
import tracking.EventTracker

/** The novel module as the DI graph builds it (SwitchingProvider case 33), signed in as a guest of the test server. */
class NovelTestGraph(deviceId: String) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val graph = ApiGraph(context)
    val users = UserRepository(context, graph.api, graph.store, graph.userDao)
    val userId: Long = runBlocking {
        users.track("Pixel 8", "", "", deviceId, "1.0.0").getOrThrow().also { users.saveTrackResponse(it) }.userId!!
    }
    private val adStore = AdConfigStore()
    private val prompt = RewardedAdPromptHandler(graph.api, graph.socket)
    val ads = GromoreAdManager(context, graph.store, graph.api, graph.socket, adStore, prompt)
    val adRequest = AdConfigRepository(graph.api, graph.store, adStore)
    val repository = NovelRepository(context, graph.api)

    fun viewModel() = NovelViewModel(context, adRequest, ads, AdFlowController(graph.store, adRequest, ads), graph.store,
        NovelRepository(context, graph.api), users, EventTracker(), graph.socket).also { open += it }

    companion object {
        /** The ViewModels a test made, closed at its end (see [closeAll]). */
        val open = mutableListOf<NovelViewModel>()

        /** The pages a test showed, closed at its end (see [closeAll]). */
        val shown = mutableListOf<ActivityController<*>>()

        /**
         * A test's end: its pages are destroyed and its ViewModels' work cancelled and sockets closed, so no effect or
         * socket of theirs runs on into the next test (see server.drainMain).
         */
        fun closeAll() {
            shown.onEach { it.pause().stop().destroy() }.clear()
            open.onEach { it.viewModelScope.cancel(); it.socket.release() }.clear()
        }
    }
}
