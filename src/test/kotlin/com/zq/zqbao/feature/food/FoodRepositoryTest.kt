package com.zq.zqbao.feature.food

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.init.UserRepository
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiGraph
import server.ApiServer
import server.awaitMain

/** Search a food, log a portion of it, and keep the search history across a restart. */
@RunWith(RobolectricTestRunner::class)
class FoodRepositoryTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    @Test
    fun searchThenLogAPortion() {
        val graph = ApiGraph(context)
        val users = UserRepository(context, graph.api, graph.store, graph.userDao)
        val session = runBlocking { users.track("Pixel 8", "", "", "dev-j26", "1.0.0").getOrThrow().also { users.saveTrackResponse(it) } }
        val vm = FoodRepository(FoodDataSource(graph.api, context))
        awaitMain { vm.uiState.value.log != null && vm.uiState.value.library.isNotEmpty() }
        assertEquals(2000, vm.uiState.value.log!!.targetKcal)
        assertTrue(vm.uiState.value.categories.first().selected)

        vm.search("苹果")
        assertEquals(FoodScreen.SearchResult, vm.screen.value)
        awaitMain { vm.searchState.value.searched }
        assertEquals(listOf("苹果", "苹果汁"), vm.searchState.value.searchResult.map { it.name })

        // A weight that is not a positive number is refused before anything is sent.
        vm.addRecord(FoodPair("7", "0"))
        assertEquals("请输入正确的重量", vm.uiState.value.error)
        vm.addRecord(FoodPair("7", "200"))
        awaitMain { vm.uiState.value.log!!.records.isNotEmpty() }
        assertEquals(106.0, vm.uiState.value.log!!.totalKcal, 1e-9)
        assertEquals(FoodScreen.Record, vm.screen.value)
        assertEquals(1, server.state.food.records[session.userId]!!.values.single().size)

        // The history outlives the ViewModel; clearing it empties it for the next one too.
        val again = FoodRepository(FoodDataSource(graph.api, context))
        assertEquals(listOf("苹果"), again.searchState.value.history)
        again.clearHistory()
        assertEquals(emptyList<String>(), FoodRepository(FoodDataSource(graph.api, context)).searchState.value.history)
    }
}
