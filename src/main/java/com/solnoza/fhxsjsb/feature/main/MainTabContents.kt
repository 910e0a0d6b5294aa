package com.solnoza.fhxsjsb.feature.main

import android.content.Context
import android.widget.Toast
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
import androidx.compose.runtime.CompositionLocalProvider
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
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TextButton
import app.navigation.NavComposeLambda
import com.app.feature.novel.LocalOpenFuliPage
import com.app.feature.novel.ClearHistoryIcon
import com.app.feature.novel.ClearInputAction
import com.app.feature.novel.FocusAndShowKeyboardJob
import com.app.feature.novel.SearchKeywordChips
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.app.feature.novel.BookshelfConfirmAction
import com.app.feature.novel.BookshelfEditActionBarContent
import com.app.feature.novel.DismissDialogAction
import com.app.feature.novel.ListScrollObserver
import com.app.feature.novel.NovelCarouselSlots
import com.app.feature.novel.NovelCategoryItem
import com.app.feature.novel.NovelCategorySheetContent
import com.app.feature.novel.NovelRankingKind
import com.app.feature.novel.RankingItemsContent
import com.app.feature.novel.RecommendSortAction
import com.app.feature.novel.SearchStatusHint
import com.app.feature.novel.toggleInSet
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
import com.app.feature.novel.FeedAdCard
import com.app.feature.novel.FloatValueCoroutine
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import com.app.feature.novel.NovelTab2
import com.app.feature.novel.TabClickAction
import com.app.feature.novel.NovelTabEntries
import com.app.feature.novel.readerEnterCoroutine
import com.app.feature.novel.NovelViewModel
import com.zq.zqbao.feature.caipumine.CaipuMineState
import com.zq.zqbao.feature.caipumine.MineScreen
import com.zq.zqbao.feature.fuli.ConditionalRefreshEffect
import com.zq.zqbao.feature.fuli.FuliActions
import com.zq.zqbao.feature.fuli.FuliScreen
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.fuli.MainDispatcherCheck
import com.zq.zqbao.feature.fuli.ResetStateEffect
import tracking.EventTracker
import util.ToastUtils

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
    val context = LocalContext.current
    // The novel pages' messages, shown as the other pages show theirs; a blank one shows nothing.
    LaunchedEffect(novel) { novel.toastFlow.collect { if (it.isNotBlank()) ToastUtils.show(context, Toast.LENGTH_SHORT, it) } }
    LaunchedEffect(Unit) { novelContentReady.value = true }
    val openBookId = remember { mutableStateOf<String?>(null) }
    val screen = remember { mutableStateOf(NovelTab.Tabs) }
    val chapter = remember { mutableIntStateOf(0) }
    val open = openBookId.value?.let { novel.findBook(it) }
    if (open != null && screen.value != NovelTab.Tabs) {
        CompositionLocalProvider(LocalOpenFuliPage provides { showFuliPage.value = true }) {
            BookPages(novel, home, open, screen, chapter) { openBookId.value = it?.id; screen.value = if (it == null) NovelTab.Tabs else NovelTab.Detail }
        }
        return
    }
    if (screen.value == NovelTab.Search) {
        SearchPage(novel, home, { screen.value = NovelTab.Tabs }) { openBookId.value = it.id; screen.value = NovelTab.Detail }
        return
    }
    val bookshelf = openIndex.value == 1
    val openDetail: (BookItem) -> Unit = { openBookId.value = it.id; screen.value = NovelTab.Detail }
    LaunchedEffect(bookshelf) {
        if (bookshelf) {
            novel.refreshBookshelf()
            novel.refreshHistory()
        }
    }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            Text(
                if (bookshelf) "书架" else "首页",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(16.dp, 12.dp),
            )
            if (bookshelf) {
                ShelfList(novel, home, openDetail, { screen.value = NovelTab.Search }) { viewModel.switchTab(0) }
            } else {
                Text(
                    home.searchPlaceholder.ifBlank { "搜索书名或作者" },
                    color = Color(0xFF999999),
                    modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 8.dp).fillMaxWidth().background(Color(0xFFF2F3F5), RoundedCornerShape(18.dp))
                        .clickable { novel.trackNovelEvent("进入搜索页", NovelPage.Home.title); screen.value = NovelTab.Search }.padding(14.dp, 8.dp),
                )
                Row(Modifier.padding(16.dp, 0.dp, 16.dp, 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf(NovelAudience.Recommend to "推荐", NovelAudience.Male to "男生", NovelAudience.Female to "女生").forEach { (audience, label) ->
                        NovelScreenComponents.CategoryChip(label, home.gender == audience) { novel.loadRanking(audience, home.rankingKind) }
                    }
                }
                HomeFeed(novel, home, openDetail)
            }
        }
        NovelTabEntries(novel, if (bookshelf) 1 else 0)
    }
}

/**
 * The home tab's list: the categories (tags, and the category sheet behind "more"), the ranking of
 * the chosen type, a picked category's ranking with its sort chips, then the good-books feed,
 * which loads its next page when its end is reached, headed by its feed ad (asked for while there is none).
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
private fun HomeFeed(novel: NovelViewModel, home: NovelHomeUiState, open: (BookItem) -> Unit) {
    val sheet = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val category = home.categories.firstOrNull { it.id != null && it.id == home.categoryId }
    val pickCategory: (NovelCategoryItem?) -> Unit = { sheet.value = false; novel.loadCategoryBooks(home.gender, home.rankingKind, it) }
    val feedAd = novel.goodBooksFeedFlow.collectAsState().value
    val activity = NovelScreenComponents.findActivity(LocalContext.current)
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(feedAd == null) {
        val ask = { id: Any?, name: Any?, width: Any? -> novel.loadGoodBooksFeed(activity, id as String, name as String, width as Float) }
        (FloatValueCoroutine(feedAd, ask, "novel_good_books_feed", "小说首页好书推荐", 320f, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    LaunchedEffect(listState, home.isLoadingMore, home.hasMore) {
        if (home.hasMore) ListScrollObserver(listState, home) { novel.loadMoreGoodBooks() }.invoke(this)
    }
    LazyColumn(state = listState, contentPadding = PaddingValues(16.dp, 0.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (home.categories.isNotEmpty()) {
            item {
                FlowRow { with(NovelCarouselSlots(0, home.categories, pickCategory)) { FlowRowSlots() } }
                if (home.showMore) {
                    Text(home.moreText.ifBlank { "全部分类" }, color = Color(0xFF2F6BFF), fontSize = 13.sp, modifier = Modifier.clickable { sheet.value = true })
                }
            }
        }
        item {
            Text(home.rankingTitle.ifBlank { "排行榜" }, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                RANKING_KINDS.forEach { (kind, label) ->
                    NovelScreenComponents.rankingFilterChip(label, home.rankingKind == kind, NovelScreenComponents.toneColor(kind), Color(0xFF999999), 1.dp) {
                        novel.loadRanking(home.gender, kind)
                    }
                }
            }
        }
        items(home.rankingBooks.size) { index -> RankingItemsContent(home.rankingBooks, NovelScreenComponents.toneColor(home.rankingKind), open).invoke(this, index) }
        if (category != null) {
            item {
                Text(category.name, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf(0 to "热读", 1 to "新书", 2 to "完结", 4 to "高分").forEach { (variant, label) ->
                        val sort = RecommendSortAction({ audience: Any?, kind: Any?, _: Any? ->
                            novel.loadCategoryBooks(audience as NovelAudience, kind as NovelRankingKind, category)
                        }, variant)
                        NovelScreenComponents.CategoryChip(label, false) { sort.invoke() }
                    }
                }
            }
            items(home.categoryBooks, key = { "category_" + it.id }) { book ->
                Box(Modifier.clickable { open(book) }) { HomeBookRow(book) }
            }
        }
        item { Text(home.goodBooksTitle.ifBlank { "好书推荐" }, fontSize = 17.sp, fontWeight = FontWeight.Bold) }
        if (feedAd?.visible == true) {
            item(key = "good_books_feed_ad") { FeedAdCard(feedAd, novel) }
        }
        if (home.recommendBooks.isEmpty()) {
            item { Text("暂无推荐", color = Color(0xFF999999)) }
        }
        items(home.recommendBooks, key = { it.id }) { book ->
            Box(Modifier.clickable { open(book) }) { HomeBookRow(book) }
        }
        if (home.isLoadingMore) {
            item { SearchStatusHint(true, "正在加载更多") }
        }
    }
    if (sheet.value) {
        ModalBottomSheet(onDismissRequest = { sheet.value = false }) {
            NovelCategorySheetContent(home.categories, category, pickCategory)
        }
    }
}

private val RANKING_KINDS = listOf(
    NovelRankingKind.Recommend to "推荐榜", NovelRankingKind.Hot to "热读榜", NovelRankingKind.New to "新书榜", NovelRankingKind.Finished to "完结榜",
)

/**
 * The shelf tab's list: the shelf (the server's, joined with the books marked as on it), then the
 * reading history with delete. "编辑" selects shelf books; the edit bar removes the selected ones
 * after a confirm dialog. "搜索" opens [openSearch]; an empty shelf or history offers 去书城 ([toStore]).
 */
@Composable
private fun ShelfList(novel: NovelViewModel, home: NovelHomeUiState, open: (BookItem) -> Unit, openSearch: () -> Unit, toStore: () -> Unit) {
    val books = (home.bookshelfBooks + home.books.filter { it.inBookshelf }).distinctBy { it.id }
    val editing = remember { mutableStateOf(false) }
    val selected = remember { mutableStateOf(emptySet<String>()) }
    val confirm = remember { mutableStateOf<BookshelfConfirmAction?>(null) }
    @Suppress("UNCHECKED_CAST")
    val onEvent: (Any?, Any?) -> Unit = { action, extra -> novel.trackNovelEvent(action as String, NovelPage.Bookshelf.title, extra = extra as Map<String, Any?>) }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.align(Alignment.End)) {
            Text("搜索", color = Color(0xFF2F6BFF), modifier = Modifier.clickable { TabClickAction(NovelTab2.Shelf, openSearch, onEvent, 0).invoke() }.padding(16.dp, 4.dp))
            if (books.isNotEmpty()) {
                Text(
                    if (editing.value) "完成" else "编辑",
                    color = Color(0xFF2F6BFF),
                    modifier = Modifier.clickable { editing.value = !editing.value; selected.value = emptySet() }.padding(16.dp, 4.dp),
                )
            }
        }
        if (books.isEmpty()) {
            EmptyWithStore("书架还没有书") { TabClickAction(NovelTab2.Shelf, toStore, onEvent, 1).invoke() }
        }
        LazyColumn(Modifier.weight(1f), contentPadding = PaddingValues(16.dp, 0.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(books, key = { it.id }) { book ->
                Row(
                    Modifier.clickable { if (editing.value) selected.value = toggleInSet(selected.value, book.id) else open(book) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(Modifier.weight(1f)) { HomeBookRow(book) }
                    if (editing.value) Text(if (book.id in selected.value) "已选" else "未选", color = Color(0xFF999999), modifier = Modifier.padding(8.dp))
                }
            }
            if (!editing.value) {
                item { Text("浏览历史", fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp)) }
                if (home.readHistory.isEmpty()) item { EmptyWithStore("还没有浏览历史") { TabClickAction(NovelTab2.History, toStore, onEvent, 2).invoke() } }
                items(home.readHistory, key = { "history_" + it.id }) { book ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.weight(1f).clickable { open(book) }) { HomeBookRow(book) }
                        Text("删除", color = Color(0xFF999999), modifier = Modifier.clickable { novel.removeHistory(setOf(book.id)) }.padding(8.dp))
                    }
                }
            }
        }
        if (editing.value) {
            BookshelfEditActionBarContent(
                selected.value.size,
                books.size,
                { selected.value = if (selected.value.size == books.size) emptySet() else books.map { it.id }.toSet() },
                { confirm.value = BookshelfConfirmAction("移出书架", "确定将选中的${selected.value.size}本书移出书架吗？", selected.value, false) },
                true,
            )
        }
    }
    val action = confirm.value
    if (action != null) {
        AlertDialog(
            onDismissRequest = { DismissDialogAction(action, onEvent, confirm, 0).invoke() },
            confirmButton = {
                TextButton({
                    novel.trackNovelEvent("确认移出书架", NovelPage.Bookshelf.title, extra = mapOf("selectedCount" to action.ids.size))
                    novel.removeFromBookshelf(action.ids)
                    confirm.value = null
                    selected.value = emptySet()
                    editing.value = false
                }) { NavComposeLambda(action, 1).invoke(null) }
            },
            dismissButton = { TextButton({ DismissDialogAction(action, onEvent, confirm, 1).invoke() }) { Text("取消") } },
            title = { Text(action.title) },
            text = { Text(action.message) },
        )
    }
}

/** An empty list's [text] with a 去书城 button. */
@Composable
private fun EmptyWithStore(text: String, toStore: () -> Unit) {
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(text, color = Color(0xFF999999))
        Text("去书城", color = Color(0xFF2F6BFF), modifier = Modifier.clickable(onClick = toStore))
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

/**
 * The search page, its field focused on opening: while no keyword is searched, the search history (清空历史 clears
 * it) and the hot keywords as chips; a keyword searched on submit or from a chip (and kept in the history), then its
 * results; a result opens its detail.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SearchPage(novel: NovelViewModel, home: NovelHomeUiState, onBack: () -> Unit, onOpen: (BookItem) -> Unit) {
    val query = remember { mutableStateOf(home.searchQuery) }
    val searched = remember { mutableStateOf(home.searchQuery) }
    val history = remember { mutableStateOf(novel.searchHistoryFlow.value) }
    val focus = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    val onQuery: (Any?) -> Unit = { query.value = it as String }
    val search: (String) -> Unit = { q ->
        query.value = q
        searched.value = q
        novel.search(q)
        history.value = (listOf(q) + history.value).distinct()
    }
    LaunchedEffect(Unit) { FocusAndShowKeyboardJob(true, focus, keyboard) {}() }
    LaunchedEffect(history.value) { novel.saveSearchHistory(history.value) }
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        Row(Modifier.padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("返回", color = Color(0xFF2F6BFF), modifier = Modifier.clickable(onClick = onBack))
            OutlinedTextField(
                query.value,
                onQuery,
                Modifier.weight(1f).padding(start = 12.dp).focusRequester(focus),
                singleLine = true,
                placeholder = { Text(home.searchPlaceholder) },
                trailingIcon = {
                    if (query.value.isNotEmpty()) {
                        Text("清除", color = Color(0xFF999999), modifier = Modifier.clickable { ClearInputAction(onQuery, query, searched, 0).invoke() }.padding(8.dp))
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { query.value.trim().takeIf { it.isNotEmpty() }?.let(search) }),
            )
        }
        if (searched.value.isBlank()) {
            if (history.value.isNotEmpty()) {
                Row(Modifier.padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("搜索历史", fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                    ClearHistoryIcon(history.value, history)
                }
                FlowRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    SearchKeywordChips(history.value, Color(0xFF2F6BFF), search)
                }
            }
            if (home.hotKeywords.isNotEmpty()) {
                Text("热门搜索", fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp, 8.dp))
                FlowRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    SearchKeywordChips(home.hotKeywords, Color(0xFF2F6BFF), search)
                }
            }
        } else {
            home.searchError?.let { Text(it, color = Color(0xFF999999), modifier = Modifier.padding(16.dp)) }
            if (home.searchResults.isEmpty() && home.searchError == null) {
                Text("没有找到相关书籍", color = Color(0xFF999999), modifier = Modifier.padding(16.dp))
            }
            LazyColumn(contentPadding = PaddingValues(16.dp, 0.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                items(home.searchResults, key = { it.id }) { book ->
                    Box(Modifier.clickable { onOpen(book) }) { HomeBookRow(book) }
                }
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
 * Tab 2, the earn tab: the Fuli page over the shared [fuliViewModel], loaded and then refreshed each time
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
    LaunchedEffect(earnTabState.value, block = ConditionalRefreshEffect(earnTabState.value > 0, fuliViewModel, null) as suspend CoroutineScope.() -> Unit)
    // Active (its balance reloads on RefreshTrigger) while the tab shows its welfare main page; reset when left.
    val shown = openIndex.value == 2
    LaunchedEffect(shown, block = (if (shown) MainDispatcherCheck(fuliViewModel::setActive, FuliActions.Main, null) else ResetStateEffect(fuliViewModel, null)) as suspend CoroutineScope.() -> Unit)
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
