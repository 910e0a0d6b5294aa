package com.app.feature.novel

import androidx.activity.ComponentActivity
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ApiServer
import server.awaitMain
import server.drainMain

/** The novel pages through the home tab's loads, the shelf tab's syncs, the search action and the reader page the tabs open. */
@RunWith(RobolectricTestRunner::class)
class NovelPagesTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }

    @After
    fun stop() {
        NovelTestGraph.closeAll()
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    /** The reader page shows its chapter: the body is fetched and the position reaches the server's progress. */
    @Test
    fun readerPageLoadsChapterAndSavesProgress() {
        val g = NovelTestGraph("dev-j14-page")
        val vm = g.viewModel()
        awaitMain { vm.homeStateFlow.value.books.size == server.state.books.size }
        val book = vm.homeStateFlow.value.books.first { it.title == "长街灯火" }
        val remote = server.state.books[book.remoteId]!!
        vm.ensureChapters(book)
        awaitMain { vm.findBook(book.id)!!.chapters.size == remote.chapters.size }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { NovelTestGraph.shown += it }.get()
        activity.setContent {
            vm.homeStateFlow.collectAsState().value
            NovelReaderScreen(vm.findBook(book.id)!!, true, vm.readerSettingsFlow.value, NovelReaderFeedAdUiState(), 1, null, vm, {}, {}, {}, {})
        }
        awaitMain { vm.findBook(book.id)!!.chapters[1].isContentLoaded && server.state.users[g.userId]!!.progress[remote.id]?.get("chapterNo") == 2 }
        assertEquals(remote.chapters[1].content, vm.findBook(book.id)!!.chapters[1].content)
        assertEquals(ReadingProgress(1, 0), vm.readProgress(book.id))
    }

    /**
     * The reader's settings reach the window and the keys: the chosen brightness is set while it shows, volume-down
     * at a chapter's end opens the next chapter (its progress reaching the server), and leaving puts the brightness back.
     */
    @Test
    fun readerAppliesBrightnessAndVolumeKeysAndRestoresOnExit() {
        val g = NovelTestGraph("dev-j14-settings")
        val vm = g.viewModel()
        awaitMain { vm.homeStateFlow.value.books.size == server.state.books.size }
        val book = vm.homeStateFlow.value.books.first { it.title == "长街灯火" }
        val remote = server.state.books[book.remoteId]!!
        vm.ensureChapters(book)
        awaitMain { vm.findBook(book.id)!!.chapters.size == remote.chapters.size }
        vm.updateReaderSettings { it.copy(brightnessFollowSystem = false, brightness = 0.5f, volumeKeyPageTurn = true) }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { NovelTestGraph.shown += it }.get()
        val shown = mutableStateOf(true)
        val chapter = mutableIntStateOf(0)
        activity.setContent {
            vm.homeStateFlow.collectAsState().value
            if (shown.value) {
                NovelReaderScreen(vm.findBook(book.id)!!, true, vm.readerSettingsFlow.collectAsState().value, NovelReaderFeedAdUiState(), chapter.intValue, null, vm, {}, {}, {}, { chapter.intValue = it })
            }
        }
        awaitMain { activity.window.attributes.screenBrightness == 0.5f && vm.findBook(book.id)!!.chapters[0].isContentLoaded }
        awaitMain {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
            chapter.intValue == 1
        }
        awaitMain { server.state.users[g.userId]!!.progress[remote.id]?.get("chapterNo") == 2 }

        shown.value = false
        awaitMain { activity.window.attributes.screenBrightness == -1f }
    }

    /** A search shows the server's matches for the keyword and joins them to the known books; a new keyword replaces them. */
    @Test
    fun searchShowsMatchesAndReplacesThemOnANewKeyword() {
        val g = NovelTestGraph("dev-j12-page")
        val vm = g.viewModel()
        vm.search("雾城")
        awaitMain { vm.homeStateFlow.value.searchResults.isNotEmpty() }
        assertEquals(listOf("雾城疑案"), vm.homeStateFlow.value.searchResults.map { it.title })
        assertEquals("雾城疑案", vm.findBook(vm.homeStateFlow.value.searchResults[0].id)!!.title)

        vm.search("没有这本书")
        awaitMain { vm.homeStateFlow.value.searchResults.isEmpty() }
        assertEquals("没有这本书", vm.homeStateFlow.value.searchQuery)
        assertEquals(null, vm.homeStateFlow.value.searchError)
    }

    /** The shelf tab's syncs: the server's shelf and history are listed; a history entry deleted leaves the server's history. */
    @Test
    fun shelfAndHistoryComeFromTheServerAndHistoryIsDeleted() {
        val g = NovelTestGraph("dev-j11-page")
        val book = server.state.books.values.first { it.title == "九域剑尊" }
        runBlocking { g.users.addToBookshelf(book.id) }
        runBlocking { g.repository.getChapterContent(book.chapters[0].id) }
        val vm = g.viewModel()
        vm.refreshBookshelf()
        vm.refreshHistory()
        awaitMain { vm.homeStateFlow.value.bookshelfBooks.isNotEmpty() && vm.homeStateFlow.value.readHistory.isNotEmpty() }
        val id = "remote_${book.id}"
        assertEquals(listOf(id), vm.homeStateFlow.value.bookshelfBooks.map { it.id })
        assertTrue(id in vm.bookshelfIdsFlow.value)
        assertEquals(listOf(id), vm.homeStateFlow.value.readHistory.map { it.id })

        vm.removeHistory(setOf(id))
        assertTrue(vm.homeStateFlow.value.readHistory.isEmpty())
        awaitMain { runBlocking { g.repository.getHistory() }.isEmpty() }
    }

    /** The home fills the category sheet with the categories of over 20 books and pages the good-books feed on. */
    @Test
    fun homeFillsCategoriesAndLoadsMoreGoodBooks() {
        repeat(21) { server.state.addBook("都市新书$it", "作者", 1L, "ALL", 1, finished = false) }
        val vm = NovelTestGraph("dev-j10-page").viewModel()
        awaitMain { vm.homeStateFlow.value.categories.isNotEmpty() && vm.homeStateFlow.value.hasMore }
        assertEquals(listOf("都市"), vm.homeStateFlow.value.categories.map { it.name })

        vm.loadMoreGoodBooks()
        awaitMain { vm.homeStateFlow.value.page == 2 }
        assertFalse(vm.homeStateFlow.value.hasMore)
        assertEquals(server.state.books.size, vm.homeStateFlow.value.recommendBooks.size)
    }

    /** Books selected on the shelf leave it together, and the server's shelf with them. */
    @Test
    fun shelfBatchRemoveLeavesTheServerShelf() {
        val g = NovelTestGraph("dev-j11-batch")
        val vm = g.viewModel()
        awaitMain { vm.homeStateFlow.value.books.size == server.state.books.size }
        val (a, b, c) = vm.homeStateFlow.value.books.take(3)
        listOf(a, b, c).forEach { vm.addToBookshelf(it) }
        awaitMain { server.state.users[g.userId]!!.bookshelf.size == 3 }

        vm.removeFromBookshelf(setOf(a.id, b.id))
        assertEquals(listOf(c.id), vm.homeStateFlow.value.bookshelfBooks.map { it.id })
        assertFalse(vm.findBook(a.id)!!.inBookshelf)
        awaitMain { server.state.users[g.userId]!!.bookshelf.keys == setOf(c.remoteId) }
    }
}
