package com.app.feature.novel

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ApiServer
import server.awaitMain
import server.drainMain

/** On the reader page: its overlays query today's chests and ask for the reader's ads, none in review mode. */
@RunWith(RobolectricTestRunner::class)
class NovelReaderOverlaysTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }

    @After
    fun stop() {
        NovelTestGraph.closeAll()
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    private fun openReader(deviceId: String, reviewMode: Int): NovelViewModel {
        val g = NovelTestGraph(deviceId)
        runBlocking { g.graph.store.saveReviewMode(reviewMode, "test", null) }
        val vm = g.viewModel()
        awaitMain { vm.homeStateFlow.value.books.isNotEmpty() }
        val book = vm.homeStateFlow.value.books.first()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().also { NovelTestGraph.shown += it }.get().setContent {
            NovelReaderScreen(book, true, vm.readerSettingsFlow.value, NovelReaderFeedAdUiState(), 0, null, vm, {}, {}, {}, {})
        }
        awaitMain { vm.chestStateFlow.value.items.size == 3 }
        return vm
    }

    @Test
    fun readerShowsChestsAndAsksForAdsOutsideReviewMode() {
        openReader("dev-j15-overlay-review", 1)
        drainMain(300)
        assertTrue(server.state.requestLog.none { it.route == "app/ad/placement" })

        openReader("dev-j15-overlay", 0)
        awaitMain { server.state.requestLog.any { it.route == "app/ad/placement" } }
    }
}
