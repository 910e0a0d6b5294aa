package com.zq.zqbao.feature.caipu

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.init.UserRepository
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import tracking.EventQueue
import tracking.EventTracker

/** Search a recipe, open a category and a detail, collect it and find it in the collection. */
@RunWith(RobolectricTestRunner::class)
class RecipeViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = ApiGraph(context)
    private val repository = CaipuRepository(graph.api)

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    private fun signIn(device: String) = runBlocking {
        val users = UserRepository(context, graph.api, graph.store, graph.userDao)
        users.track("Pixel 8", "", "", device, "1.0.0").getOrThrow().also { users.saveTrackResponse(it) }
    }

    @Test
    fun searchCategoryDetailAndCollect() {
        val session = signIn("dev-j29")
        val home = CaipuDetailViewModel(repository, EventTracker(EventQueue()))
        awaitMain { !home.uiState.value.isLoading }
        assertEquals(listOf("家常菜" to 4, "汤羹" to 3, "面食" to 3, "甜品" to 2), home.uiState.value.categories.map { it.name to it.count })
        assertEquals(6, home.uiState.value.recommended.size)

        val search = CaipuListViewModel(repository)
        CaipuSearchViewModel.search(search, " 番茄 ")
        awaitMain { search.uiState.value.searched }
        assertEquals(listOf("番茄炒蛋", "番茄牛腩汤"), search.uiState.value.results.map { it.title })

        val soups = RecipeViewModel(repository)
        soups.setSource(2L, "汤羹", isCollection = false)
        awaitMain { !soups.uiState.value.isLoading }
        assertEquals(listOf("紫菜蛋花汤", "番茄牛腩汤", "排骨玉米汤"), soups.uiState.value.recipes.map { it.title })
        assertFalse(soups.uiState.value.hasMore)

        val detail = CaipuViewModel(repository)
        val id = search.uiState.value.results.first().id
        detail.load(id)
        awaitMain { detail.uiState.value.detail != null }
        assertEquals(listOf("宫保鸡丁", "鱼香肉丝", "红烧肉").sorted(), detail.uiState.value.detail!!.related.map { it.title }.sorted())
        detail.toggleCollect()
        awaitMain { detail.uiState.value.detail!!.recipe.collected }
        assertEquals(listOf(id), server.state.caipu.collections[session.userId])

        val mine = RecipeViewModel(repository)
        mine.setSource(null, "我的收藏", isCollection = true)
        awaitMain { !mine.uiState.value.isLoading }
        assertEquals(listOf("番茄炒蛋"), mine.uiState.value.recipes.map { it.title })
        // Uncollecting from the collection list takes the recipe out of it.
        mine.toggleCollect(mine.uiState.value.recipes.single())
        awaitMain { mine.uiState.value.recipes.isEmpty() }
        assertTrue(server.state.caipu.collections[session.userId]!!.isEmpty())
    }

    @Test
    fun errorsAndRules() {
        signIn("dev-j29b")
        // A blank search sends nothing.
        val search = CaipuListViewModel(repository)
        search.search("  ")
        assertEquals("请输入菜名", search.uiState.value.error)
        assertFalse(search.uiState.value.isSearching)

        val unknown = RecipeViewModel(repository)
        unknown.setSource(99L, "?", isCollection = false)
        awaitMain { !unknown.uiState.value.isLoading }
        assertTrue(unknown.uiState.value.hasError)
        assertEquals("分类不存在", unknown.uiState.value.errorMessage)

        val detail = CaipuViewModel(repository)
        detail.load(12345L)
        awaitMain { !detail.uiState.value.isLoading }
        assertEquals("菜谱不存在", detail.uiState.value.error)

        // Paging: all twelve recipes in pages of 20 is one page with nothing more to load.
        val all = RecipeViewModel(repository)
        all.setSource(null, "全部", isCollection = false)
        awaitMain { !all.uiState.value.isLoading }
        assertEquals(12, all.uiState.value.recipes.size)
        all.loadMore()
        assertFalse(all.uiState.value.isLoading)

        // The video feed pages through the server's videos.
        val first = runBlocking { repository.fetchVideoList(1, 8) }
        assertEquals(2, first.totalPages)
        assertEquals(4, runBlocking { repository.fetchVideoList(2, 8) }.list.size)
    }
}
