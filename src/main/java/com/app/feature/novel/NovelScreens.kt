/*
 * The novel screens' shared pieces: the style local (the width scale of a 375 dp layout), the
 * small state helpers the screens' lambdas call, and the section titles, headers, chips and the
 * reader's slider, each drawing only what its parameters give.
 */
package com.app.feature.novel

import android.widget.FrameLayout
import android.app.Activity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.solnoza.fhxsjsb.feature.main.ClickActionLambda
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The novel screens' width scale (screen width / 375 dp), provided by WidthScaledComposable. */
@JvmField
val LocalNovelStyle: ProvidableCompositionLocal<Float> = staticCompositionLocalOf { 1f }

/** The same local under the name some lambdas read it by. */
@JvmField
val novelCompositionLocal: ProvidableCompositionLocal<Float> = LocalNovelStyle

fun readBoolean2(state: MutableState<Boolean>): Boolean = state.value

fun readBoolState(state: MutableState<Boolean>): Boolean = state.value

fun setBoolState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setBoolState2(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setBrightnessPanelOpen(state: MutableState<Boolean>, open: Boolean) {
    state.value = open
}

fun setSettingsPanelOpen(state: MutableState<Boolean>, open: Boolean) {
    state.value = open
}

/** Closes the reader's menu and both of its panels. */
fun resetStates(menu: MutableState<Boolean>, settingsPanel: MutableState<Boolean>, panel: MutableState<Boolean>) {
    menu.value = false
    settingsPanel.value = false
    panel.value = false
}

/** A copy of [set] with [key] removed when present, added when not. */
fun <T> toggleInSet(set: Set<T>, key: T): Set<T> = if (key in set) set - key else set + key

/** Closes a popup (its state back to "None") and tracks the click that closed it. */
fun clearSelectionAndInvoke(
    trackEvent: (String, String, String, String) -> Unit,
    popupState: MutableState<String>,
    module: String,
    action: String,
    page: String,
) {
    popupState.value = "None"
    trackEvent(module, action, page, "")
}

/** Scales every child of [frame] so that it fits [targetWidth] x [targetHeight], keeping its ratio. */
fun scaleChildrenToFit(frame: FrameLayout, targetWidth: Int, targetHeight: Int) {
    for (i in 0 until frame.childCount) {
        val child = frame.getChildAt(i)
        val w = child.width
        val h = child.height
        if (w <= 0 || h <= 0 || targetWidth <= 0 || targetHeight <= 0) continue
        val scale = minOf(targetWidth.toFloat() / w, targetHeight.toFloat() / h)
        child.pivotX = 0f
        child.pivotY = 0f
        child.scaleX = scale
        child.scaleY = scale
    }
}

/** A bold title with a short accent bar before it. */
@Composable
@JvmName("SectionTitle")
fun SectionTitle(title: String, accent: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(width = 4.dp, height = 16.dp).clip(RoundedCornerShape(2.dp)).background(accent))
        Spacer(Modifier.width(8.dp))
        Text(title, color = TextPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
    }
}

/** The history list's sticky group header (the day the books were read). */
@Composable
fun historyGroupHeader(title: String) {
    Text(
        title,
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 16.dp, vertical = 8.dp),
        color = TextSecondary,
        fontSize = 13.sp,
    )
}

/** A list header: title on the left, a grey note on the right. */
@Composable
fun SectionHeader(title: String, subtitle: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, modifier = Modifier.weight(1f), color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(subtitle, color = TextSecondary, fontSize = 12.sp)
    }
}

/** The search list's status row: a spinner while [loading], then the hint text. */
@Composable
fun SearchStatusHint(loading: Boolean, text: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), color = NovelPrimary, strokeWidth = 2.dp)
            Spacer(Modifier.width(8.dp))
        }
        Text(text, color = TextSecondary, fontSize = 13.sp)
    }
}

/** The home feed's section header: a title and a small tag after it. */
@Composable
fun PhoenixFeedHeader(title: String, tag: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(8.dp))
        Text(
            tag,
            modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(NovelPrimary.copy(alpha = 0.08f))
                .padding(horizontal = 8.dp, vertical = 2.dp),
            color = NovelPrimary,
            fontSize = 11.sp,
        )
    }
}

/** The header above the bookshelf's recommendations. */
@Composable
fun BookshelfRecommendHeader() {
    SectionHeader("为你推荐", "根据书架猜你喜欢")
}

/** A small rounded colour bar of [width] x [height]. */
@Composable
@JvmName("DrawLegacyIndicatorSpace")
fun DrawLegacyIndicatorSpace(color: Color, width: Dp, height: Dp) {
    Box(Modifier.size(width = width, height = height).clip(RoundedCornerShape(height / 2)).background(color))
}

/** One tag pill of a book. */
@Composable
fun showTag(tag: String) {
    Text(
        tag,
        modifier = Modifier.padding(end = 6.dp, bottom = 6.dp).clip(RoundedCornerShape(999.dp))
            .background(NovelPrimary.copy(alpha = 0.08f)).padding(horizontal = 10.dp, vertical = 4.dp),
        color = NovelPrimary,
        fontSize = 12.sp,
        maxLines = 1,
    )
}

/** A section title in [color] with its bar, placed by [modifier]. */
@Composable
@JvmName("showDetailMetric")
fun showDetailMetric(title: String, modifier: Modifier, color: Color) {
    Row(modifier = modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        SectionTitle(title, color)
    }
}

/** A home module's title with its colour bar. */
@Composable
@JvmName("homeModuleTitleWithBar")
fun homeModuleTitleWithBar(title: String, color: Color) {
    SectionTitle(title, color)
}

/** A small pill button of the reader's progress panel. */
@Composable
@JvmName("readerChapterPill")
fun readerChapterPill(label: String, color: Color, onClick: () -> Unit, isCompact: Boolean) {
    Text(
        label,
        modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(color.copy(alpha = 0.08f)).clickable(onClick = onClick)
            .padding(horizontal = if (isCompact) 10.dp else 12.dp, vertical = if (isCompact) 4.dp else 6.dp),
        color = color,
        fontSize = if (isCompact) 12.sp else 13.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/** A chip that shows [selected] by filling itself with [color]. */
@Composable
@JvmName("SelectableChip")
fun SelectableChip(label: String, color: Color, onClick: () -> Unit, selected: Boolean) {
    Text(
        label,
        modifier = Modifier.clip(RoundedCornerShape(999.dp))
            .background(if (selected) color.copy(alpha = 0.14f) else color.copy(alpha = 0.04f))
            .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (selected) color else color.copy(alpha = 0.7f),
        fontSize = 13.sp,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * The reader's slider with its value in a bubble above the thumb's track and the two end labels
 * below it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("ReaderBubbleSlider")
fun ReaderBubbleSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    bubbleText: String,
    startText: String,
    endText: String,
    enabled: Boolean,
    sliderColor: Color,
    primaryColor: Color,
    secondaryColor: Color,
    colors: SliderColors,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            bubbleText,
            modifier = Modifier.align(Alignment.CenterHorizontally).clip(RoundedCornerShape(10.dp))
                .background(sliderColor).padding(horizontal = 8.dp, vertical = 2.dp),
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Slider(
            value = value.coerceIn(0f, 1f),
            onValueChange = onValueChange,
            enabled = enabled,
            onValueChangeFinished = onValueChangeFinished,
            colors = colors,
        )
        Row(Modifier.fillMaxWidth()) {
            Text(startText, modifier = Modifier.weight(1f), color = secondaryColor, fontSize = 11.sp)
            Text(endText, color = primaryColor, fontSize = 11.sp)
        }
    }
}


/** A small reader button: [text] in [color], filled while [selected], dimmed when not [enabled]. */
@Composable
@JvmName("ReaderMiniButton")
fun ReaderMiniButton(text: String, enabled: Boolean, color: Color, selected: Boolean, onClick: () -> Unit) {
    Text(
        text,
        modifier = Modifier.clip(RoundedCornerShape(8.dp))
            .background(if (selected) color.copy(alpha = 0.14f) else Color.Transparent)
            .border(1.dp, color.copy(alpha = if (selected) 0.5f else 0.2f), RoundedCornerShape(8.dp))
            .clickable(enabled = enabled, onClick = onClick).padding(horizontal = 10.dp, vertical = 6.dp),
        color = if (enabled) color else color.copy(alpha = 0.4f),
        fontSize = 13.sp,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
    )
}

/** One font-weight choice of the reader settings, drawn in its own [fontWeight]. */
@Composable
@JvmName("ReaderFontWeightButton")
fun ReaderFontWeightButton(
    text: String,
    selected: Boolean,
    color: Color,
    background: Color,
    fontWeight: FontWeight,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier.clip(RoundedCornerShape(8.dp)).background(if (selected) color.copy(alpha = 0.14f) else background)
            .clickable(enabled = enabled, onClick = onClick).padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = if (enabled) color else color.copy(alpha = 0.4f), fontSize = 14.sp, fontWeight = fontWeight)
    }
}

/** A loaded feed ad [ad]: its container, once laid out, goes to the show callback with the ad's feed key and show token (FeedAdTrackEffect). */
@Composable
fun FeedAdCard(ad: FeedAdData, viewModel: NovelViewModel) {
    val container = remember { mutableStateOf<FrameLayout?>(null) }
    val layout = container.value
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(ad.showToken, layout) {
        if (layout == null) return@LaunchedEffect
        val show = { c: Any?, key: Any?, token: Any? -> viewModel.showFeedAd(c as FrameLayout, key as String, token as Long) }
        (FeedAdTrackEffect(ad, show, layout, ad.feedKey, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    AndroidView({ FrameLayout(it).also { f -> container.value = f } }, Modifier.fillMaxWidth().height(240.dp))
}

/** Stands where a chapter's feed ad goes while none is loaded. */
@Composable
@JvmName("ReaderFeedAdPlaceholder")
fun ReaderFeedAdPlaceholder(compact: Boolean, color: Color) {
    Box(
        modifier = Modifier.fillMaxWidth().height(if (compact) 120.dp else 240.dp).clip(RoundedCornerShape(10.dp))
            .background(color.copy(alpha = 0.06f)),
        contentAlignment = Alignment.Center,
    ) {
        Text("广告加载中", color = color.copy(alpha = 0.5f), fontSize = 13.sp)
    }
}

/** A reader setting toggle: its icon and label, highlighted in [color] while [selected]. */
@Composable
@JvmName("readerSettingSwitch")
fun readerSettingSwitch(
    icon: ImageVector,
    label: String,
    selected: Boolean,
    color: Color,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val tint = if (selected) color else color.copy(alpha = 0.6f)
    Column(
        modifier = Modifier.clip(RoundedCornerShape(10.dp)).background(if (selected) color.copy(alpha = 0.1f) else Color.Transparent)
            .clickable(enabled = enabled, onClick = onClick).padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(icon, contentDescription = label, tint = tint, modifier = Modifier.size(22.dp))
        Spacer(Modifier.height(4.dp))
        Text(label, color = tint, fontSize = 11.sp)
    }
}

/**
 * The reader's touch layer: a tap between the [startFraction] and [endFraction] of the width
 * calls [onTap], a double tap [onDoubleTap], a long press [onLongPress].
 */
@Composable
fun ReaderTapZones(
    startFraction: Float,
    endFraction: Float,
    onTap: () -> Unit,
    onDoubleTap: () -> Unit,
    onLongPress: () -> Unit,
) {
    Box(
        Modifier.fillMaxSize().pointerInput(startFraction, endFraction, onTap, onDoubleTap, onLongPress) {
            val inZone = { x: Float -> x >= size.width * startFraction && x <= size.width * endFraction }
            detectTapGestures(
                onTap = { if (inZone(it.x)) onTap() },
                onDoubleTap = { if (inZone(it.x)) onDoubleTap() },
                onLongPress = { if (inZone(it.x)) onLongPress() },
            )
        },
    )
}


/**
 * A book's detail page: cover, title, author and intro, its tags, the start-reading and shelf
 * buttons, the catalogue's first chapters and books of the same category. [catalogLoading] shows
 * on the read button; [progress] makes it "continue reading". A catalogue that did not load can
 * be asked again with [onRetry].
 */
@Composable
fun NovelDetailScreen(
    book: BookItem,
    similarBooks: List<BookItem>,
    rewardConfig: NovelRewardConfig,
    inBookshelf: Boolean,
    catalogLoading: Boolean,
    progress: ReadProgress?,
    onBack: () -> Unit,
    onStartReading: () -> Unit,
    onToggleBookshelf: () -> Unit,
    onSelectChapter: (Int) -> Unit,
    onBookClick: (BookItem) -> Unit,
    onRetry: () -> Unit,
) {
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Row(Modifier.fillMaxWidth().padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("返回", color = NovelPrimary, fontSize = 15.sp, modifier = Modifier.clickable(onClick = onBack))
            Spacer(Modifier.width(16.dp))
            Text("书籍详情", fontSize = 17.sp, fontWeight = FontWeight.Bold)
        }
        LazyColumn(Modifier.weight(1f), contentPadding = PaddingValues(16.dp, 0.dp)) {
            item {
                Row {
                    BookCover(book, 90.dp, 120.dp, 6.dp)
                    Spacer(Modifier.width(14.dp))
                    Column {
                        Text(book.title, fontSize = 19.sp, fontWeight = FontWeight.Bold)
                        book.author?.let { Text(it, color = TextSecondary, fontSize = 13.sp) }
                        Text(listOf(book.category, book.status).filter { it.isNotBlank() }.joinToString(" · "), color = TextSecondary, fontSize = 12.sp)
                        if (rewardConfig.chapterRewardEnabled && book.rewardCoinsPerChapter != null) {
                            Text("每读一章得${book.rewardCoinsPerChapter}金币", color = NovelPrimary, fontSize = 12.sp)
                        }
                    }
                }
                Spacer(Modifier.height(12.dp))
                Row { book.tags.forEach { NovelScreenComponents.detailTag(it) } }
                book.intro?.let {
                    Spacer(Modifier.height(12.dp))
                    Text(it, fontSize = 14.sp, color = Color(0xFF444444))
                }
                Spacer(Modifier.height(16.dp))
                Text("目录（共${maxOf(book.chapterCount, book.chapters.size)}章）", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                if (book.chapters.isEmpty() && !catalogLoading) {
                    Text("目录加载失败，点击重试", color = TextSecondary, fontSize = 13.sp, modifier = Modifier.clickable(onClick = onRetry).padding(vertical = 10.dp))
                }
            }
            itemsIndexed(book.chapters.take(5)) { index, chapter ->
                NovelScreenComponents.detailCatalogPreview(chapter, !chapter.canRead) { onSelectChapter(index) }
            }
            if (similarBooks.isNotEmpty()) {
                item {
                    Spacer(Modifier.height(16.dp))
                    Text("同类好书", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
                items(similarBooks, key = { it.id }) { other ->
                    Row(Modifier.fillMaxWidth().clickable { onBookClick(other) }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        BookCover(other, 45.dp, 60.dp, 4.dp)
                        Spacer(Modifier.width(10.dp))
                        Column {
                            Text(other.title, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            other.author?.let { Text(it, color = TextSecondary, fontSize = 12.sp) }
                        }
                    }
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(16.dp, 10.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Button(onClick = onToggleBookshelf, modifier = Modifier.weight(1f), colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF1F1F1))) {
                with(AddToShelfButtonLabel(inBookshelf)) { Label() }
            }
            Button(onClick = onStartReading, enabled = !catalogLoading, modifier = Modifier.weight(1f), colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFD463), contentColor = Color(0xFF3F3829))) {
                ReadButtonContent(catalogLoading, progress != null && (progress.chapterIndex > 0 || progress.pageIndex > 0))
            }
        }
    }
}

/**
 * The reader: the chapter at [chapterIndex] of [book] (its body loaded and its progress saved as
 * it is shown) in the [settings]' theme, font size, weight and line spacing. A tap on the page's
 * middle opens the menu (progress slider over the chapters, catalogue, settings, brightness,
 * day/night), on its left or right third turns a screen back or on; at a chapter's end the turn
 * goes to the next chapter. Auto-page turns every interval, the volume keys turn when enabled.
 * The catalogue is searched by title or number and dragged sideways to close. The window's
 * brightness and orientation are set while the reader shows and put back when it leaves.
 * While [active] the reading session's timer runs. A chapter coin [coinReward] shows its coins; a
 * visible [feedAd] takes its place at the chapter's end. Back asks, for a book not on the shelf,
 * whether to add it ([onAddToBookshelf]) before [onExit]; the title opens the detail.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NovelReaderScreen(
    book: BookItem,
    active: Boolean,
    settings: ReaderSettings,
    feedAd: NovelReaderFeedAdUiState,
    chapterIndex: Int,
    coinReward: ChapterCoinReward?,
    viewModel: NovelViewModel,
    onExit: () -> Unit,
    onAddToBookshelf: () -> Unit,
    onOpenDetail: () -> Unit,
    onChapterChange: (Int) -> Unit,
) {
    val theme = settings.theme
    val chapter = book.chapters.getOrNull(chapterIndex)
    val count = book.chapters.size
    val exitSheet = remember { mutableStateOf(false) }
    val menu = remember { mutableStateOf(false) }
    val settingsPanel = remember { mutableStateOf(false) }
    val brightnessPanel = remember { mutableStateOf(false) }
    val catalog = remember { mutableStateOf(false) }
    val scroll = remember(chapterIndex) { ScrollState(0) }
    val scope = rememberCoroutineScope()
    val focus = remember { FocusRequester() }
    val activity = LocalContext.current as? Activity
    val update: (Any?) -> Unit = { f -> viewModel.updateReaderSettings { s -> (f as (Any?) -> Any?)(s) as ReaderSettings } }
    DisposableEffect(activity) { ScreenLockEffect(activity, settings, 0)(this) }
    DisposableEffect(activity, settings.brightnessFollowSystem, settings.brightness) { ScreenLockEffect(activity, settings, 1)(this) }
    LaunchedEffect(active) { viewModel.setReadingActive(active) }
    LaunchedEffect(book.id, chapterIndex, chapter != null) {
        if (chapter != null) {
            viewModel.preloadChapter(chapterIndex, book.id)
            viewModel.saveReadProgress(chapterIndex, 0, book.id)
        }
    }
    val turn: suspend (Int) -> Unit = { dir ->
        if (dir > 0 && scroll.value >= scroll.maxValue) {
            if (chapterIndex < count - 1) onChapterChange(chapterIndex + 1) else viewModel.showToast("已经是最后一章")
        } else if (dir < 0 && scroll.value <= 0) {
            if (chapterIndex > 0) onChapterChange(chapterIndex - 1) else viewModel.showToast("已经是第一章")
        } else {
            scroll.animateScrollBy(dir * scroll.viewportSize * 0.9f)
        }
    }
    LaunchedEffect(settings.autoPage, settings.autoPageIntervalSeconds, chapterIndex, chapter != null, menu.value) {
        while (settings.autoPage && chapter != null && !menu.value) {
            delay(settings.autoPageIntervalSeconds * 1000L)
            if (scroll.value >= scroll.maxValue && chapterIndex >= count - 1) break
            turn(1)
        }
    }
    LaunchedEffect(Unit) { focus.requestFocus() }
    BackHandler { if (book.inBookshelf) onExit() else exitSheet.value = true }
    Column(
        Modifier.fillMaxSize().background(theme.backgroundColor).focusRequester(focus).focusable().onPreviewKeyEvent { e ->
            val dir = when (e.key) { Key.VolumeDown -> 1; Key.VolumeUp -> -1; else -> 0 }
            if (!settings.volumeKeyPageTurn || dir == 0) return@onPreviewKeyEvent false
            if (e.type == KeyEventType.KeyDown) scope.launch { turn(dir) }
            true
        },
    ) {
        Row(Modifier.fillMaxWidth().padding(16.dp, 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("返回", color = theme.primary, fontSize = 15.sp, modifier = Modifier.clickable { if (book.inBookshelf) onExit() else exitSheet.value = true })
            Spacer(Modifier.width(16.dp))
            Text(book.title, color = theme.secondary, fontSize = 14.sp, maxLines = 1, modifier = Modifier.weight(1f).clickable(onClick = onOpenDetail))
            if (coinReward != null) Text("+${coinReward.coinAmount.toInt()}金币", color = Color(0xFFFF8A00), fontSize = 13.sp)
        }
        Column(
            Modifier.weight(1f).verticalScroll(scroll, enabled = true).pointerInput(chapterIndex, count) {
                detectTapGestures { p ->
                    when {
                        p.x < size.width / 3f -> scope.launch { turn(-1) }
                        p.x > size.width * 2f / 3f -> scope.launch { turn(1) }
                        else -> { menu.value = !menu.value; settingsPanel.value = false; brightnessPanel.value = false }
                    }
                }
            },
        ) {
            if (chapter == null) {
                Text("章节加载中…", color = theme.secondary, modifier = Modifier.padding(20.dp))
            } else {
                NovelScreenComponents.readerStaticPage(ReaderPageUiState(chapterIndex, 0, chapter.title, chapter.content, true), settings, Modifier.fillMaxSize())
                if (feedAd.isLoading) Box(Modifier.padding(20.dp)) { ReaderFeedAdPlaceholder(false, theme.primary) }
                if (feedAd.visible) Box(Modifier.padding(20.dp)) { FeedAdCard(FeedAdData(feedAd.sceneId, "novel_reader_feed", false, feedAd.showToken, true), viewModel) }
            }
        }
        val sliderColors = SliderDefaults.colors(thumbColor = theme.primary, activeTrackColor = theme.primary, inactiveTrackColor = theme.secondary.copy(alpha = 0.3f))
        if (menu.value) {
            val position = remember { mutableStateOf(0f) }
            val seeking = remember { mutableStateOf(false) }
            val target = { p: Float -> if (count > 1) (p * (count - 1)).roundToInt() else 0 }
            val shown = if (seeking.value) target(position.value) else chapterIndex
            ReaderProgressPanel(
                isCompact = false,
                chapterCount = count,
                sliderValue = if (seeking.value) position.value else if (count > 1) chapterIndex / (count - 1f) else 0f,
                sliderPosition = position,
                onProgressChange = {},
                onProgressChangeFinished = { onChapterChange(target(it)) },
                progressPercent = if (count > 0) (shown + 1) * 100 / count else 0,
                sliderColor = theme.primary,
                readerState = settings,
                sliderColors = sliderColors,
                progressText = "第${chapterIndex + 1}章 / 共${count}章",
                isSeeking = seeking,
                chapterTitle = book.chapters.getOrNull(shown)?.title.orEmpty(),
                releaseHint = chapter?.title.orEmpty(),
                onPreviousChapter = { if (chapterIndex > 0) onChapterChange(chapterIndex - 1) else viewModel.showToast("已经是第一章") },
                onNextChapter = { if (chapterIndex < count - 1) onChapterChange(chapterIndex + 1) else viewModel.showToast("已经是最后一章") },
            )
            Row(Modifier.fillMaxWidth().padding(16.dp, 10.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                ReaderMiniButton("目录", true, theme.primary, false) { menu.value = false; catalog.value = true }
                ReaderMiniButton("设置", true, theme.primary, false) {
                    OpenSettingsAction(viewModel, book, chapterIndex, false, 0, menu, settingsPanel, settingsPanel, catalog).invoke()
                }
                ReaderMiniButton("亮度", true, theme.primary, false) {
                    menu.value = false
                    SettingsPanelToggle(viewModel, book, chapterIndex, brightnessPanel, settingsPanel, 1).invoke()
                }
                ReaderMiniButton(if (theme == PageTheme.Dark) "日间" else "夜间", true, theme.primary, theme == PageTheme.Dark) {
                    viewModel.updateReaderSettings { it.copy(theme = if (theme == PageTheme.Dark) PageTheme.Light else PageTheme.Dark) }
                }
            }
        }
        if (settingsPanel.value) {
            Column(Modifier.fillMaxWidth().padding(16.dp, 10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("字号 ${settings.fontSize}", color = theme.primary, fontSize = 13.sp, modifier = Modifier.weight(1f))
                    ReaderMiniButton("A-", settings.fontSize > 16, theme.primary, false) { ClickActionLambda(update, 4).invoke() }
                    ReaderMiniButton("A+", settings.fontSize < 36, theme.primary, false) { ClickActionLambda(update, 7).invoke() }
                }
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("行距 ${"%.1f".format(settings.lineSpacing)}", color = theme.primary, fontSize = 13.sp, modifier = Modifier.weight(1f))
                    ReaderMiniButton("-", settings.lineSpacing > 1.1f, theme.primary, false) { ClickActionLambda(update, 8).invoke() }
                    ReaderMiniButton("+", settings.lineSpacing < 2.4f, theme.primary, false) { ClickActionLambda(update, 9).invoke() }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    listOf(Triple(-1, "细", FontWeight.Light), Triple(0, "常规", FontWeight.Normal), Triple(1, "中", FontWeight.Medium), Triple(2, "粗", FontWeight.SemiBold), Triple(3, "特粗", FontWeight.Bold)).forEach { (level, label, weight) ->
                        ReaderFontWeightButton(label, settings.fontWeightLevel == level, theme.primary, theme.primary.copy(alpha = 0.04f), weight, true, Modifier.weight(1f)) {
                            FontWeightClickAction(level, 0) { viewModel.updateReaderSettings(it as (ReaderSettings) -> ReaderSettings) }.invoke()
                        }
                    }
                }
                Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    PageTheme.entries.forEach { t ->
                        SelectableChip(t.displayName, theme.primary, { viewModel.updateReaderSettings { it.copy(theme = t, themeFollowSystem = false) } }, t == theme)
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    ReaderMiniButton("自动翻页", true, theme.primary, settings.autoPage) { ClickActionLambda(update, 5).invoke() }
                    ReaderMiniButton("-", settings.autoPageIntervalSeconds > 3, theme.primary, false) { ClickActionLambda(update, 10).invoke() }
                    Text("${settings.autoPageIntervalSeconds}秒", color = theme.primary, fontSize = 13.sp)
                    ReaderMiniButton("+", settings.autoPageIntervalSeconds < 12, theme.primary, false) { ClickActionLambda(update, 11).invoke() }
                    Spacer(Modifier.weight(1f))
                    ReaderMiniButton("音量键翻页", true, theme.primary, settings.volumeKeyPageTurn) { ClickActionLambda(update, 6).invoke() }
                }
            }
        }
        if (brightnessPanel.value) {
            Column(Modifier.fillMaxWidth().padding(16.dp, 10.dp)) {
                ReaderMiniButton("跟随系统", true, theme.primary, settings.brightnessFollowSystem) {
                    viewModel.updateReaderSettings { it.copy(brightnessFollowSystem = !it.brightnessFollowSystem) }
                }
                val dragged = remember { mutableStateOf<Float?>(null) }
                val shown = dragged.value ?: settings.brightness
                BoxWithConstraints(Modifier.fillMaxWidth().height(64.dp)) {
                    ReaderBubbleSliderContent(
                        shown, !settings.brightnessFollowSystem, theme.primary, theme.secondary, "${(shown * 100).roundToInt()}%",
                        { dragged.value = it },
                        { dragged.value?.let { v -> viewModel.updateReaderSettings { it.copy(brightness = v) } }; dragged.value = null },
                        sliderColors,
                    )(this)
                }
            }
        }
    }
    if (catalog.value) {
        ModalBottomSheet(onDismissRequest = { catalog.value = false }) {
            val query = remember { mutableStateOf("") }
            val descending = remember { mutableStateOf(false) }
            val selected = remember(chapter) { mutableStateOf<TocItem?>(chapter) }
            val listState = rememberLazyListState(chapterIndex.coerceAtLeast(0))
            val loading = book.id in viewModel.homeStateFlow.collectAsState().value.catalogLoadingBookIds
            val q = query.value.trim()
            val found = book.chapters.filter { q.isEmpty() || it.title.contains(q) || it.chapterNo.toString() == q }
            val dragOffset = remember { mutableStateOf<Float?>(null) }
            val panelSize = remember { mutableStateOf(IntSize.Zero) }
            val off = remember { mutableStateOf(false) }
            Column(
                Modifier.onSizeChanged { panelSize.value = it }.offset { IntOffset((dragOffset.value ?: 0f).roundToInt(), 0) }
                    .pointerInput(Unit) {
                        val total = kotlin.jvm.internal.Ref.FloatRef()
                        detectHorizontalDragGestures(
                            onDragEnd = {
                                if (abs(dragOffset.value ?: 0f) > panelSize.value.width / 3f) catalog.value = false
                                total.element = 0f
                                dragOffset.value = null
                            },
                            onHorizontalDrag = HorizontalDragHandler(total, this, off, off, off, panelSize, dragOffset),
                        )
                    },
            ) {
                OutlinedTextField(
                    query.value, { query.value = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    singleLine = true, placeholder = { Text("搜索章节") },
                )
                CatalogPreviewContent(found, 420.dp, count, book, descending, loading, listState, if (descending.value) found.reversed() else found, selected) { picked ->
                    val index = book.chapters.indexOf(picked)
                    ChapterSelectHandler(viewModel, book, chapterIndex, mutableIntStateOf(0), menu, mutableIntStateOf(0), mutableIntStateOf(0), catalog).invoke(index)
                    onChapterChange(index)
                }
            }
        }
    }
    NovelReaderOverlays(book, chapterIndex, viewModel)
    if (exitSheet.value) {
        ModalBottomSheet(onDismissRequest = { exitSheet.value = false }) {
            with(ReaderExitSheetContent(book.inBookshelf, book, onAddToBookshelf) { exitSheet.value = false; onExit() }) { Content() }
        }
    }
}
/** A ranking card: title and subtitle over its first books as rows; a tap gives the book. */
@Composable
@JvmName("rankingTitlePanel")
fun rankingTitlePanel(
    title: String,
    subtitle: String,
    items: List<BookItem>,
    tagColor: Color,
    onItemClick: (BookItem) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clip(RoundedCornerShape(12.dp))
            .background(Brush.verticalGradient(listOf(tagColor.copy(alpha = 0.12f), Color.White))).padding(14.dp),
    ) {
        SectionTitle(title, tagColor)
        if (subtitle.isNotBlank()) {
            Spacer(Modifier.height(4.dp))
            Text(subtitle, color = TextSecondary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Spacer(Modifier.height(8.dp))
        items.forEachIndexed { index, book -> SearchRankBookRow(index + 1, book, tagColor, onItemClick) }
    }
}

/** A catalog group tab: its title and chapter count, filled while [selected]. */
@Composable
@JvmName("CatalogGroupRow")
fun CatalogGroupRow(item: CatalogGroup, selected: Boolean, onClick: () -> Unit) {
    Text(
        "${item.title} (${item.count})",
        modifier = Modifier.clip(RoundedCornerShape(14.dp)).background(if (selected) NovelPrimary else Color(0xFFF3F5F9))
            .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (selected) Color.White else TextSecondary,
        fontSize = 13.sp,
        maxLines = 1,
    )
}

/** A category tag of a carousel slot. */
@Composable
fun categoryTag(item: NovelCategoryItem, onClick: () -> Unit) {
    Text(
        item.name,
        modifier = Modifier.padding(end = 8.dp, bottom = 8.dp).clip(RoundedCornerShape(14.dp))
            .background(NovelCardTintLight).clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
        color = NovelRankAccent,
        fontSize = 13.sp,
        maxLines = 1,
    )
}

/** Categories ranked from 1 on a card of [bgColor], one row of [accent] dp each. */
@Composable
fun searchBookRankCard(items: List<NovelCategoryItem>, accent: Int, bgColor: Color, onClick: (NovelCategoryItem) -> Unit) {
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(bgColor.copy(alpha = 0.08f)).padding(horizontal = 14.dp)) {
        items.forEachIndexed { index, item ->
            Row(
                Modifier.fillMaxWidth().height(accent.dp).clickable { onClick(item) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SearchRankBadge(index + 1, NovelRankAccent)
                Spacer(Modifier.width(10.dp))
                Text(item.name, color = Color(0xFF1F2329), fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/** Categories ranked from 1, with their book counts where known. */
@Composable
fun rankCard(items: List<NovelCategoryItem>, onClick: (NovelCategoryItem) -> Unit) {
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(NovelCardTintLight).padding(14.dp)) {
        items.forEachIndexed { index, item ->
            Row(
                Modifier.fillMaxWidth().clickable { onClick(item) }.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SearchRankBadge(index + 1, NovelRankAccent)
                Spacer(Modifier.width(10.dp))
                Text(item.name, modifier = Modifier.weight(1f), color = Color(0xFF1F2329), fontSize = 14.sp, maxLines = 1)
                item.bookCount?.let { Text("$it", color = TextSecondary, fontSize = 12.sp) }
            }
        }
    }
}
