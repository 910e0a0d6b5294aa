package com.solnoza.fhxsjsb.feature.main

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.feature.novel.BookCover
import com.app.feature.novel.BookItem
import com.app.feature.novel.BookOpenEffect
import com.app.feature.novel.NovelDetailScreen
import com.app.feature.novel.NovelAudience
import com.app.feature.novel.NovelHomeUiState
import com.app.feature.novel.NovelScreenComponents
import com.app.feature.novel.NovelPage
import com.app.feature.novel.NovelReaderScreen
import com.app.feature.novel.NovelTab
import com.app.feature.novel.readerEnterCoroutine
import com.app.feature.novel.NovelViewModel
import com.zq.zqbao.feature.caipumine.CaipuMineState
import com.zq.zqbao.feature.caipumine.MineScreen
import com.zq.zqbao.feature.fuli.FuliScreen
import com.zq.zqbao.feature.fuli.FuliViewModel
import tracking.EventTracker

/**
 * Tabs 0 and 1 over one [NovelViewModel]: the novel home (ranking, then the recommended books) on
 * tab 0, the bookshelf on tab 1. The content is ready, and so the nav bar shown, once composed.
 */
@Composable
fun HomeTabsContent(
    viewModel: MainViewModel,
    openIndex: State<Int>,
    showFuliPage: MutableState<Boolean>,
    novelContentReady: MutableState<Boolean>,
) {
    val novel: NovelViewModel = hiltViewModel()
    val home = novel.homeStateFlow.collectAsState().value
    LaunchedEffect(Unit) { novelContentReady.value = true }
    val openBookId = remember { mutableStateOf<String?>(null) }
    val screen = remember { mutableStateOf(NovelTab.Tabs) }
    val chapter = remember { mutableIntStateOf(0) }
    val open = openBookId.value?.let { novel.findBook(it) }
    if (open != null && screen.value != NovelTab.Tabs) {
        BookPages(novel, home, open, screen, chapter) { openBookId.value = it?.id; screen.value = if (it == null) NovelTab.Tabs else NovelTab.Detail }
        return
    }
    if (screen.value == NovelTab.Search) {
        SearchPage(novel, home, { screen.value = NovelTab.Tabs }) { openBookId.value = it.id; screen.value = NovelTab.Detail }
        return
    }
    val bookshelf = openIndex.value == 1
    val books = if (bookshelf) (home.bookshelfBooks + home.books.filter { it.inBookshelf }).distinctBy { it.id } else (home.rankingBooks + home.recommendBooks).distinctBy { it.id }
    LaunchedEffect(bookshelf) {
        if (bookshelf) {
            novel.refreshBookshelf()
            novel.refreshHistory()
        }
    }
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        Text(
            if (bookshelf) "书架" else "首页",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(16.dp, 12.dp),
        )
        if (!bookshelf) {
            Text(
                home.searchPlaceholder.ifBlank { "搜索书名或作者" },
                color = Color(0xFF999999),
                modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 8.dp).fillMaxWidth().background(Color(0xFFF2F3F5), RoundedCornerShape(18.dp))
                    .clickable { novel.trackNovelEvent("进入搜索页", NovelPage.Home.title); screen.value = NovelTab.Search }.padding(14.dp, 8.dp),
            )
        }
        if (!bookshelf) {
            Row(Modifier.padding(16.dp, 0.dp, 16.dp, 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf(NovelAudience.Recommend to "推荐", NovelAudience.Male to "男生", NovelAudience.Female to "女生").forEach { (audience, label) ->
                    NovelScreenComponents.CategoryChip(label, home.gender == audience) { novel.loadRanking(audience, home.rankingKind) }
                }
            }
        }
        if (books.isEmpty()) {
            Text(if (bookshelf) "书架还没有书" else "暂无推荐", color = Color(0xFF999999), modifier = Modifier.padding(16.dp))
        }
        LazyColumn(contentPadding = PaddingValues(16.dp, 0.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(books, key = { it.id }) { book ->
                Box(Modifier.clickable { openBookId.value = book.id; screen.value = NovelTab.Detail }) { HomeBookRow(book) }
            }
            if (bookshelf && home.readHistory.isNotEmpty()) {
                item { Text("浏览历史", fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp)) }
                items(home.readHistory, key = { "history_" + it.id }) { book ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.weight(1f).clickable { openBookId.value = book.id; screen.value = NovelTab.Detail }) { HomeBookRow(book) }
                        Text("删除", color = Color(0xFF999999), modifier = Modifier.clickable { novel.removeHistory(setOf(book.id)) }.padding(8.dp))
                    }
                }
            }
        }
    }
}

/**
 * A book opened from the tabs: its detail page (BookOpenEffect loads its detail and catalogue), and
 * from there the reader at the saved chapter, entering a reading session and ending it on exit.
 * [onOpen] opens another book's detail, or with null goes back to the tabs.
 */
@Composable
private fun BookPages(
    novel: NovelViewModel,
    home: NovelHomeUiState,
    book: BookItem,
    screen: MutableState<NovelTab>,
    chapter: MutableIntState,
    onOpen: (BookItem?) -> Unit,
) {
    LaunchedEffect(book.id, screen.value) { BookOpenEffect(book, screen.value, novel).invoke(this) }
    if (screen.value == NovelTab.Detail) {
        val progress = remember(book.id, novel.progressVersionFlow.collectAsState().value) { novel.readProgress(book.id) }
        val similar = home.books.filter { it.id != book.id && it.category == book.category }.take(4)
        NovelDetailScreen(
            book, similar, home.rewardConfig, book.inBookshelf, book.id in home.loadingChapterBookIds, progress,
            { onOpen(null) },
            { chapter.intValue = progress.chapterIndex; screen.value = NovelTab.Reader },
            { if (book.inBookshelf) novel.removeFromBookshelf(book.id) else novel.addToBookshelf(book) },
            { chapter.intValue = it; screen.value = NovelTab.Reader },
            onOpen,
            { novel.ensureChapters(book) },
        )
    } else {
        LaunchedEffect(book.id) { novel.readerEnterCoroutine(novel.viewModelScope, book, chapter.intValue, false, 0) }
        val coin = novel.coinEvents.collectAsState(null).value
        NovelReaderScreen(
            book, true, novel.readerSettingsFlow.collectAsState().value, novel.feedStateFlow.collectAsState().value,
            chapter.intValue, coin?.takeIf { it.remoteBookId == book.remoteId }, novel,
            { novel.endSession(chapter.intValue, 0, book.id, "exit"); screen.value = NovelTab.Detail },
            { novel.addToBookshelf(book) },
            { novel.endSession(chapter.intValue, 0, book.id, "exit"); screen.value = NovelTab.Detail },
            { chapter.intValue = it },
        )
    }
}

/** The search page: a keyword searched on submit (and kept in the search history), then its results; a result opens its detail. */
@Composable
private fun SearchPage(novel: NovelViewModel, home: NovelHomeUiState, onBack: () -> Unit, onOpen: (BookItem) -> Unit) {
    val query = remember { mutableStateOf(home.searchQuery) }
    val history = novel.searchHistoryFlow.collectAsState().value
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        Row(Modifier.padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("返回", color = Color(0xFF2F6BFF), modifier = Modifier.clickable(onClick = onBack))
            OutlinedTextField(
                query.value,
                { query.value = it },
                Modifier.weight(1f).padding(start = 12.dp),
                singleLine = true,
                placeholder = { Text(home.searchPlaceholder) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {
                    val q = query.value.trim()
                    if (q.isNotEmpty()) {
                        novel.search(q)
                        novel.saveSearchHistory((listOf(q) + history).distinct())
                    }
                }),
            )
        }
        home.searchError?.let { Text(it, color = Color(0xFF999999), modifier = Modifier.padding(16.dp)) }
        if (home.searchQuery.isNotBlank() && home.searchResults.isEmpty() && home.searchError == null) {
            Text("没有找到相关书籍", color = Color(0xFF999999), modifier = Modifier.padding(16.dp))
        }
        LazyColumn(contentPadding = PaddingValues(16.dp, 0.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(home.searchResults, key = { it.id }) { book ->
                Box(Modifier.clickable { onOpen(book) }) { HomeBookRow(book) }
            }
        }
    }
}

@Composable
private fun HomeBookRow(book: BookItem) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        BookCover(book, 60.dp, 80.dp, 4.dp)
        Column {
            Text(book.title, fontWeight = FontWeight.Medium, fontSize = 16.sp)
            book.author?.let { Text(it, color = Color(0xFF666666), fontSize = 13.sp) }
            if (book.category.isNotEmpty()) Text(book.category, color = Color(0xFF999999), fontSize = 12.sp)
        }
    }
}

/**
 * Tab 2, the earn tab: the Fuli page over the shared [fuliViewModel], reloaded each time
 * [earnTabState] goes up (the tab opened, or the Fuli page over it closed).
 */
@Composable
fun EarnTabContent(
    viewModel: MainViewModel,
    onAction3: () -> Unit,
    onOpenWeb: (String, String) -> Unit,
    onOpenRoute: (String) -> Unit,
    onAction19: () -> Unit,
    onAction12: () -> Unit,
    onAction14: () -> Unit,
    onAction13: () -> Unit,
    onAction16: () -> Unit,
    onAction1: () -> Unit,
    context: Context,
    eventTracker: EventTracker,
    fuliViewModel: FuliViewModel,
    earnTabState: State<Int>,
    openIndex: State<Int>,
    showFuliPage: MutableState<Boolean>,
    earnContentReady: MutableState<Boolean>,
) {
    LaunchedEffect(earnTabState.value) {
        if (earnTabState.value > 0) fuliViewModel.loadData()
    }
    FuliScreen(
        {},
        onAction3,
        onOpenWeb,
        onOpenRoute,
        {},
        onAction19,
        onAction12,
        onAction14,
        onAction13,
        onAction16,
        onAction1,
        {},
        null,
        0L,
        null,
        null,
        false,
        false,
        true,
        true,
        false,
        {},
        eventTracker,
        fuliViewModel,
    )
}

/** Tab 3, the mine tab: the caipumine screen over [CaipuMineState], refreshed each time the tab is shown. */
@Composable
fun MineTabContent(
    onAction1: () -> Unit,
    onAction2: () -> Unit,
    onAction4: () -> Unit,
    onAction6: () -> Unit,
    onOpenRoute: (String) -> Unit,
    onAction5: () -> Unit,
    onOpenWeb: (String, String) -> Unit,
    onAction7: () -> Unit,
    onAction8: () -> Unit,
    onAction9: () -> Unit,
    onAction10: () -> Unit,
    onAction11: () -> Unit,
    onAction12: () -> Unit,
    onAction13: () -> Unit,
    onAction14: () -> Unit,
    onAction15: () -> Unit,
    onAction16: () -> Unit,
    onAction17: () -> Unit,
    onAction18: () -> Unit,
    onAction19: () -> Unit,
    onAction23: () -> Unit,
    openIndex: State<Int>,
) {
    val mine: CaipuMineState = hiltViewModel()
    MineScreen(
        openIndex.value == 3,
        onAction1, onAction2, onAction4, onAction6,
        onOpenRoute,
        onAction5,
        onOpenWeb,
        onAction7, onAction8, onAction9, onAction10, onAction11, onAction12, onAction13,
        onAction14, onAction15, onAction16, onAction17, onAction18, onAction19, onAction23,
        mine,
    )
}
