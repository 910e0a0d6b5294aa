package com.app.feature.novel

import android.app.Activity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ApiServer
import server.ServerState
import server.awaitMain
import server.clearUserDisabledNotice
import server.drainMain
import androidx.lifecycle.viewModelScope

/** The novel pages through NovelViewModel and NovelRepository against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class NovelViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }

    @After
    fun stop() {
        NovelTestGraph.closeAll()
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    private fun user(g: NovelTestGraph) = server.state.users[g.userId]!!

    /** The home loads its books, ranking, category books and feed; the feed pages on. */
    @Test
    fun homeLoadsRankingCategoryAndFeedWithLoadMore() {
        val g = NovelTestGraph("dev-j10")
        val vm = g.viewModel()
        awaitMain { vm.homeStateFlow.value.let { it.books.isNotEmpty() && it.rankingBooks.isNotEmpty() && it.recommendBooks.isNotEmpty() && !it.categoryLoading } }
        assertEquals(server.state.books.size, vm.homeStateFlow.value.books.size)

        vm.loadRanking(NovelGender.Female, RankingKind.Finished)
        awaitMain { !vm.homeStateFlow.value.rankingLoading }
        val female = server.state.books.values.filter { it.finished && it.audience != "MALE" }.map { "remote_${it.id}" }.toSet()
        assertEquals(female, vm.homeStateFlow.value.rankingBooks.map { it.id }.toSet())

        vm.loadCategoryBooks(NovelGender.Recommend, RankingKind.Recommend, NovelCategory(2L, "玄幻", null))
        awaitMain { !vm.homeStateFlow.value.categoryLoading }
        assertEquals(2L, vm.homeStateFlow.value.categoryId)
        assertEquals(setOf("九域剑尊", "山海行记"), vm.homeStateFlow.value.categoryBooks.map { it.title }.toSet())

        val first = runBlocking { g.repository.getHome(RankingGender.All, NovelRankingKind.Recommend, 1, 4) }
        val second = runBlocking { g.repository.getHome(RankingGender.All, NovelRankingKind.Recommend, 2, 4) }
        assertTrue(first.goodBooksHasMore)
        assertFalse(second.goodBooksHasMore)
        assertEquals(server.state.books.size, (first.goodBooks + second.goodBooks).map { it.id }.distinct().size)

        // A ranking that fails to load shows no other ranking's books, and asking again loads it.
        user(g).disabled = true
        vm.loadRanking(NovelGender.Male, RankingKind.Finished)
        awaitMain { !vm.homeStateFlow.value.rankingLoading }
        assertTrue(vm.homeStateFlow.value.rankingBooks.isEmpty())
        user(g).disabled = false
        clearUserDisabledNotice()
        vm.loadRanking(NovelGender.Male, RankingKind.Finished)
        awaitMain { !vm.homeStateFlow.value.rankingLoading }
        assertTrue(vm.homeStateFlow.value.rankingBooks.isNotEmpty())

        // Chapters without remote ids keep only the content loaded at their own place.
        val book = vm.homeStateFlow.value.books.first()
        fun chapters(vararg loaded: Boolean) = loaded.mapIndexed { i, l -> NovelChapter("第${i + 1}章", if (l) "正文${i + 1}" else "", "c$i", null, i + 1, true, false, 0, l) }
        val merged = NovelViewModel.mergeBook(book.copy(chapters = chapters(false, false)), book.copy(chapters = chapters(true, false)))
        assertEquals(listOf(true, false), merged.chapters.map { it.isContentLoaded })
    }

    /** A book added to the shelf is on the server's shelf; removed singly and in a batch; history is deleted. */
    @Test
    fun shelfAddRemoveBatchRemoveAndHistoryDelete() {
        val g = NovelTestGraph("dev-j11")
        val vm = g.viewModel()
        awaitMain { vm.homeStateFlow.value.books.size == server.state.books.size }
        val (a, b, c) = vm.homeStateFlow.value.books.take(3)

        listOf(a, b, c).forEach { vm.addToBookshelf(it) }
        awaitMain { user(g).bookshelf.size == 3 }
        assertTrue(vm.homeStateFlow.value.bookshelfBooks.all { it.inBookshelf })
        assertTrue(vm.findBook(a.id)!!.inBookshelf)
        assertEquals(setOf(a, b, c).map { it.id }.toSet(), runBlocking { g.repository.getBookshelf() }.map { it.id }.toSet())

        vm.removeFromBookshelf(a.id)
        awaitMain { user(g).bookshelf.size == 2 }
        assertFalse(vm.findBook(a.id)!!.inBookshelf)
        runBlocking { g.repository.batchRemoveBookshelf(listOf(b.remoteId!!, c.remoteId!!, b.remoteId!!)) }
        assertTrue(user(g).bookshelf.isEmpty())

        runBlocking { g.repository.getChapters(b.remoteId!!).chapters.first().remoteId!!.let { g.repository.getChapterContent(it) } }
        assertEquals(listOf(b.id), runBlocking { g.repository.getHistory() }.map { it.id })
        runBlocking { g.repository.batchRemoveHistory(listOf(b.remoteId!!)) }
        assertTrue(runBlocking { g.repository.getHistory() }.isEmpty())
    }

    /**
     * A keyword finds its books, becomes the hot keyword, and the saved history survives a new ViewModel and is
     * cleared. (Its separator is one of the emptied strings, so only its presence is checked.)
     */
    @Test
    fun searchResultsHotKeywordAndSavedHistory() {
        val g = NovelTestGraph("dev-j12")
        val found = runBlocking { g.repository.searchBooks("雾城", RankingGender.All) }
        assertEquals(listOf("雾城疑案"), found.map { it.title })
        assertTrue(runBlocking { g.repository.searchBooks("没有这本书", RankingGender.All) }.isEmpty())
        assertEquals("雾城疑案", runBlocking { g.repository.getHome(RankingGender.All, NovelRankingKind.Recommend, 1, 10) }.searchPlaceholder)

        val vm = g.viewModel()
        vm.saveSearchHistory(listOf("雾城", "剑尊"))
        assertTrue(g.viewModel().searchHistoryFlow.value.isNotEmpty())
        vm.saveSearchHistory(emptyList())
        assertTrue(g.viewModel().searchHistoryFlow.value.isEmpty())
    }

    /** The detail names the book, its tags, chapter count and shelf state. */
    @Test
    fun bookDetailShowsTagsChaptersAndShelfState() {
        val g = NovelTestGraph("dev-j13")
        val book = server.state.books.values.first { it.title == "九域剑尊" }
        val detail = runBlocking { g.repository.getBookDetail(book.id) }
        assertEquals("九域剑尊", detail.title)
        assertEquals(listOf("玄幻"), detail.tags)
        assertEquals(book.chapters.size, detail.chapterCount)
        assertEquals(ServerState.COINS_PER_CHAPTER, detail.rewardCoinsPerChapter)
        assertEquals(book.chapters.last().id, detail.chapters.single().remoteId)
        assertFalse(detail.inBookshelf)
        runBlocking { g.users.addToBookshelf(book.id) }
        assertTrue(runBlocking { g.repository.getBookDetail(book.id) }.inBookshelf)
    }

    /** Opening a book's detail page (BookOpenEffect) selects it, loads its detail and its catalogue. */
    @Test
    fun openingDetailSelectsBookAndLoadsDetailAndCatalogue() {
        val g = NovelTestGraph("dev-j13b")
        val vm = g.viewModel()
        awaitMain { vm.homeStateFlow.value.books.size == server.state.books.size }
        val book = vm.homeStateFlow.value.books.first { it.title == "九域剑尊" }
        val remote = server.state.books[book.remoteId]!!
        runBlocking { BookOpenEffect(book, NovelTab.Detail, vm).invoke(this) }
        awaitMain { vm.findBook(book.id)!!.chapters.size == remote.chapters.size && vm.homeStateFlow.value.loadingChapterBookIds.isEmpty() }
        assertEquals(book.id, vm.homeStateFlow.value.selectedBookId)
        assertEquals(listOf("玄幻"), vm.findBook(book.id)!!.tags)
    }

    /** The reader loads the catalogue and a chapter, saves progress to the server and restores it. */
    @Test
    fun readerLoadsChaptersAndSavesAndRestoresProgress() {
        val g = NovelTestGraph("dev-j14")
        val vm = g.viewModel()
        awaitMain { vm.homeStateFlow.value.books.size == server.state.books.size }
        val book = vm.homeStateFlow.value.books.first { it.title == "长街灯火" }
        val remote = server.state.books[book.remoteId]!!

        vm.ensureChapters(book)
        awaitMain { vm.findBook(book.id)!!.chapters.size == remote.chapters.size && vm.homeStateFlow.value.loadingChapterBookIds.isEmpty() }
        vm.preloadChapter(2, book.id)
        awaitMain { vm.findBook(book.id)!!.chapters[2].isContentLoaded }
        assertEquals(remote.chapters[2].content, vm.findBook(book.id)!!.chapters[2].content)

        vm.saveReadProgress(2, 3, book.id)
        awaitMain { user(g).progress[remote.id]?.get("chapterNo") == 3 }
        assertEquals(ReadProgress(2, 0), runBlocking { g.repository.getReadingProgress(remote.id) })
        assertEquals(ReadingProgress(2, 3), g.viewModel().readProgress(book.id))

        vm.updateReaderSettings { it.copy(fontSize = 40, theme = PageTheme.Dark, flipMode = PageFlipMode.Cover) }
        val restored = g.viewModel().readerSettingsFlow.value
        assertEquals(36, restored.fontSize)
        assertEquals(PageTheme.Dark, restored.theme)
        assertEquals(PageFlipMode.Cover, restored.flipMode)
    }

    /** A reading session's events over the websocket earn chapter and minute coins, shown as coin animations. */
    @Test
    fun readingSessionEarnsChapterAndMinuteCoins() {
        val g = NovelTestGraph("dev-j15")
        val vm = g.viewModel()
        awaitMain { vm.homeStateFlow.value.books.size == server.state.books.size }
        val book = vm.homeStateFlow.value.books.first { it.title == "长街灯火" }
        vm.ensureChapters(book)
        awaitMain { vm.findBook(book.id)!!.chapters.size > 1 }

        val now = System.currentTimeMillis()
        vm.readSession = ReadSession("s1", book.id, book.remoteId, now - 90_000L, 0, 0)
        vm.setReadingActive(false)
        awaitMain { vm.coinAnimationFlow.value.amounts.size == 2 }
        assertEquals(setOf(2.0, 10.0), vm.coinAnimationFlow.value.amounts.toSet())
        assertEquals(12.0, user(g).coins, 1e-9)

        vm.setReadingActive(true)
        vm.endSession(0, 1, book.id, "exit")
        awaitMain { user(g).readingSessions.isEmpty() }
        assertEquals(null, vm.readSession)
        assertEquals(12.0, user(g).coins, 1e-9)
    }

    /** Entering the reader opens a session on the server; the same book resumes it, another book ends it and opens its own. */
    @Test
    fun readerEntryOpensResumesAndSwitchesSession() {
        val g = NovelTestGraph("dev-j14-enter")
        val vm = g.viewModel()
        awaitMain { vm.homeStateFlow.value.books.size >= 2 }
        val (first, second) = vm.homeStateFlow.value.books.filter { it.remoteId != null }.take(2)
        vm.ensureChapters(first)
        vm.ensureChapters(second)
        awaitMain { vm.findBook(first.id)!!.chapters.isNotEmpty() && vm.findBook(second.id)!!.chapters.isNotEmpty() }

        vm.readerEnterCoroutine(vm.viewModelScope, first, -1, false, 340)
        val session = vm.readingSession!!
        assertEquals(first.id, session.bookId)
        assertEquals(0, session.chapterIndex)
        assertEquals(340, session.chapterOffset)
        assertTrue(vm.readingJob!!.isActive)
        awaitMain { user(g).readingSessions.containsKey(first.remoteId) }

        vm.readerEnterCoroutine(vm.viewModelScope, first, 1, true, 50)
        assertEquals(session.sessionId, vm.readingSession!!.sessionId)
        assertEquals(1, session.chapterIndex)
        assertEquals(0, session.chapterOffset)

        vm.readerEnterCoroutine(vm.viewModelScope, second, 0, false, 0)
        assertTrue(session.isEnded)
        assertNotEquals(session.sessionId, vm.readingSession!!.sessionId)
        awaitMain { user(g).readingSessions.keys == setOf(second.remoteId) }

        // Clearing the ViewModel ends the open session on the server too.
        ViewModelStore().apply { put("novel", vm) }.clear()
        awaitMain { user(g).readingSessions.isEmpty() }
    }

    /** In review mode no ad is requested and the banner and feed stay hidden. */
    @Test
    fun reviewModeHidesNovelAds() {
        val g = NovelTestGraph("dev-j16")
        val vm = g.viewModel()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { g.graph.store.saveReviewMode(1, "test", null) }

        vm.loadBanner(activity, "novel_reader_banner", 320f, false)
        vm.loadChapterFeed(activity, "novel_ad_selfrender") {}
        assertTrue(vm.popupConfigFlow.value.isReviewMode)
        assertFalse(vm.bannerStateFlow.value.visible || vm.bannerStateFlow.value.isLoading)
        assertFalse(vm.feedStateFlow.value.visible || vm.feedStateFlow.value.isLoading)
        assertTrue(server.state.requestLog.none { it.route == "app/ad/placement" })

        runBlocking { g.graph.store.saveReviewMode(0, "test", null) }
        vm.loadBanner(activity, "novel_reader_banner", 320f, false)
        assertTrue(vm.bannerStateFlow.value.isLoading)
        assertNotEquals(true, vm.popupConfigFlow.value.isReviewMode)
        awaitMain { server.state.requestLog.any { it.route == "app/ad/placement" } }
    }

    /** Progress on a chapter of another book is refused by the server and not saved. */
    @Test
    fun progressOnAnotherBooksChapterIsRefused() {
        val g = NovelTestGraph("dev-j14-rules")
        val (a, b) = server.state.books.values.take(2)
        val result = runCatching { runBlocking { g.repository.saveReadingProgress(a.id, b.chapters[0].id, 1, 0, 0f, "dev", "Pixel 8") } }
        assertTrue(result.isFailure)
        assertTrue(user(g).progress.isEmpty())
        assertEquals(null, runBlocking { g.repository.getReadingProgress(a.id) })
    }

}
