/*
 * The novel screens' components that their lambdas and list builders call through this object
 * (Java through its static members).
 */
package com.app.feature.novel

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

object NovelScreenComponents {
    /** The novel style local (see LocalNovelStyle), under the names the components read it by. */
    @JvmField
    val LocalNovelStyle: ProvidableCompositionLocal<Float> = com.app.feature.novel.LocalNovelStyle

    @JvmField
    val compositionLocal: ProvidableCompositionLocal<Float> = com.app.feature.novel.LocalNovelStyle

    @JvmField
    val LocalNovelState: ProvidableCompositionLocal<Float> = com.app.feature.novel.LocalNovelStyle

    /** The Activity behind [context], unwrapping ContextWrappers; null when there is none. */
    /** Writes a screen's Boolean state (a panel's or flag's visibility) from the Java lambdas. */
    @JvmStatic
    fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** The selection effect's expanded state. */
    @JvmStatic
    fun setBoolState2(state: MutableState<Boolean>, value: Boolean) = com.app.feature.novel.setBoolState2(state, value)

    /** The reader's menu panel. */
    @JvmStatic
    fun setMenuVisible(state: MutableState<Boolean>, value: Boolean) = setStateValue(state, value)

    /** The reader's settings panel. */
    @JvmStatic
    fun setSettingsVisible(state: MutableState<Boolean>, value: Boolean) = setStateValue(state, value)

    @JvmStatic
    fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    @JvmStatic
    fun scaleChildrenToFit(frame: FrameLayout, targetWidth: Int, targetHeight: Int) =
        com.app.feature.novel.scaleChildrenToFit(frame, targetWidth, targetHeight)

    /** Closes a popup and tracks the click (see clearSelectionAndInvoke). */
    @JvmStatic
    fun trackWithState(
        trackEvent: (String, String, String, String) -> Unit,
        popupState: MutableState<String>,
        module: String,
        action: String,
        page: String,
    ) = clearSelectionAndInvoke(trackEvent, popupState, module, action, page)

    @JvmStatic
    @Composable
    @JvmName("BookCover")
    fun BookCover(book: BookItem, w: Dp, h: Dp, corner: Dp) = com.app.feature.novel.BookCover(book, w, h, corner)

    @JvmStatic
    @Composable
    @JvmName("historyGroupHeader")
    fun historyGroupHeader(title: String) = com.app.feature.novel.historyGroupHeader(title)

    @JvmStatic
    @Composable
    @JvmName("SearchRankBadge")
    fun SearchRankBadge(rank: Int, color: Color) = com.app.feature.novel.SearchRankBadge(rank, color)

    @JvmStatic
    @Composable
    @JvmName("SearchRankBookRow")
    fun SearchRankBookRow(rank: Int, book: BookItem, color: Color, onClick: (BookItem) -> Unit) =
        com.app.feature.novel.SearchRankBookRow(rank, book, color, onClick)

    @JvmStatic
    @Composable
    @JvmName("RankingLargeRow")
    fun RankingLargeRow(rank: Int, book: BookItem, color: Color, onClick: () -> Unit) =
        com.app.feature.novel.RankingLargeRow(rank, book, color, onClick)

    /** A rounded home block: [background] (or [brush]) with a [border] line, holding [content]. */
    @JvmStatic
    @Composable
    @JvmName("homeRoundedBlock")
    fun homeRoundedBlock(
        modifier: Modifier = Modifier,
        startPadding: Dp,
        topPadding: Dp,
        contentPadding: PaddingValues,
        background: Color,
        border: Color,
        cornerRadius: Dp,
        brush: Brush?,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        val shape = RoundedCornerShape(cornerRadius)
        val base = modifier.padding(start = startPadding, top = topPadding, end = startPadding).fillMaxWidth().clip(shape)
        Column(
            modifier = (if (brush != null) base.background(brush) else base.background(background))
                .border(1.dp, border, shape).padding(contentPadding),
            content = content,
        )
    }

    /** A floating category glyph in [color], moved by ([offsetX], [offsetY]) dp. */
    @JvmStatic
    @Composable
    @JvmName("CategoryGlyph")
    fun CategoryGlyph(color: Color, offsetX: Float, offsetY: Float) {
        Box(
            Modifier.offset(offsetX.dp, offsetY.dp).size(36.dp).clip(RoundedCornerShape(10.dp)).background(color.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center,
        ) {
            Box(Modifier.size(14.dp).clip(RoundedCornerShape(4.dp)).background(color))
        }
    }

    /** A ranking filter chip: filled with [selectedColor] while [selected], outlined otherwise. */
    @JvmStatic
    @Composable
    @JvmName("rankingFilterChip")
    fun rankingFilterChip(
        label: String,
        selected: Boolean,
        selectedColor: Color,
        unselectedColor: Color,
        borderWidth: Dp,
        onClick: () -> Unit,
    ) {
        val shape = RoundedCornerShape(999.dp)
        Text(
            label,
            modifier = Modifier.clip(shape).background(if (selected) selectedColor else Color.Transparent)
                .border(borderWidth, if (selected) selectedColor else unselectedColor, shape)
                .clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 6.dp),
            color = if (selected) Color.White else unselectedColor,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            maxLines = 1,
        )
    }

    /** One page of the reader as plain text: its chapter title on a chapter's first page, then the text. */
    @JvmStatic
    @Composable
    @JvmName("readerStaticPage")
    internal fun readerStaticPage(page: ReaderPageUiState, settings: ReaderSettings, modifier: Modifier) {
        val theme = settings.theme
        Column(modifier = modifier.fillMaxSize().background(theme.backgroundColor).padding(horizontal = 20.dp, vertical = 24.dp)) {
            if (page.pageIndex == 0 && page.title.isNotBlank()) {
                Text(page.title, color = theme.textColor, fontSize = (settings.fontSize + 4).sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(16.dp))
            }
            Text(
                page.content,
                color = theme.textColor,
                fontSize = settings.fontSize.sp,
                lineHeight = (settings.fontSize * settings.lineSpacing).sp,
                fontWeight = when (settings.fontWeightLevel) { -1 -> FontWeight.Light; 0 -> FontWeight.Normal; 1 -> FontWeight.Medium; 2 -> FontWeight.SemiBold; else -> FontWeight.Bold },
            )
        }
    }

    /** A reader page's content: the page as [readerStaticPage] lays it out, [modifier] defaulting to none. */
    @JvmStatic
    @Composable
    @JvmName("ReaderPageContent")
    internal fun ReaderPageContent(page: ReaderPageUiState, settings: ReaderSettings, modifier: Modifier?) =
        readerStaticPage(page, settings, modifier ?: Modifier)

    /** One tag of a book's detail page, outlined in grey. */
    @JvmStatic
    @Composable
    @JvmName("detailTag")
    fun detailTag(tag: String) {
        val shape = RoundedCornerShape(4.dp)
        Text(
            tag,
            modifier = Modifier.padding(end = 6.dp).border(1.dp, Color(0xFFDDDDDD), shape).padding(horizontal = 6.dp, vertical = 2.dp),
            color = Color(0xFF888888),
            fontSize = 11.sp,
            maxLines = 1,
        )
    }

    /**
     * The page turn while dragging: [target] underneath, [current] on top moved by [dragOffset] px,
     * the shade on the target fading as [dragProgress] goes from 0 to 1.
     */
    @JvmStatic
    @Composable
    @JvmName("showReaderDragPagePreview")
    internal fun showReaderDragPagePreview(
        current: ReaderPageUiState,
        target: ReaderPageUiState,
        settings: ReaderSettings,
        dragOffset: Float,
        dragProgress: Float,
        modifier: Modifier,
    ) {
        Box(modifier.fillMaxSize()) {
            readerStaticPage(target, settings, Modifier)
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.2f * (1f - dragProgress.coerceIn(0f, 1f)))))
            readerStaticPage(current, settings, Modifier.graphicsLayer { translationX = dragOffset })
        }
    }

    /**
     * The banner ad's card: while [showAd] it holds the FrameLayout the ad layer renders the
     * banner into (handed to [onContainer] on each update) and a close mark that calls [onClose].
     */
    @JvmStatic
    @Composable
    @JvmName("NovelBannerAdCard")
    fun NovelBannerAdCard(
        color: Color,
        showAd: Boolean,
        onContainer: (FrameLayout) -> Unit,
        onClose: () -> Unit,
        modifier: Modifier,
        cornerRadius: Dp,
    ) {
        if (!showAd) return
        Box(modifier.fillMaxWidth().clip(RoundedCornerShape(cornerRadius)).background(color)) {
            AndroidView(
                factory = { FrameLayout(it) },
                modifier = Modifier.fillMaxWidth(),
                update = onContainer,
            )
            Text(
                "×",
                modifier = Modifier.align(Alignment.TopEnd).clickable(onClick = onClose).padding(horizontal = 8.dp, vertical = 2.dp),
                color = Color.White,
                fontSize = 14.sp,
            )
        }
    }

    @JvmStatic
    @Composable
    @JvmName("CatalogGroupRow")
    fun CatalogGroupRow(item: CatalogGroup, selected: Boolean, onClick: () -> Unit) =
        com.app.feature.novel.CatalogGroupRow(item, selected, onClick)

    /** A chapter row of the catalog preview; a chapter that [lockedReadMode] keeps shut is greyed. */
    @JvmStatic
    @Composable
    fun detailCatalogPreview(chapter: NovelChapter, lockedReadMode: Boolean, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                chapter.title,
                modifier = Modifier.weight(1f),
                color = if (lockedReadMode) TextSecondary else Color(0xFF1F2329),
                fontSize = 14.sp,
                maxLines = 1,
            )
        }
    }

    /** A category chip, filled while [selected]. */
    @JvmStatic
    @Composable
    @JvmName("CategoryChip")
    fun CategoryChip(label: String, selected: Boolean, onClick: () -> Unit) =
        ToneChip(label, selected, NovelPrimary, 13.sp, 12.dp, onClick)

    /** A chip filled with [selectedTint] while [selected], outlined in grey otherwise. */
    @JvmStatic
    @Composable
    fun ToneChip(label: String, selected: Boolean, selectedTint: Color, fontSize: TextUnit, horizontalPadding: Dp, onClick: () -> Unit) {
        val shape = RoundedCornerShape(999.dp)
        Text(
            label,
            modifier = Modifier.clip(shape).background(if (selected) selectedTint else Color.Transparent)
                .border(1.dp, if (selected) selectedTint else Color(0xFFE3E6EC), shape)
                .clickable(onClick = onClick).padding(horizontal = horizontalPadding, vertical = 6.dp),
            color = if (selected) Color.White else TextSecondary,
            fontSize = fontSize,
            maxLines = 1,
        )
    }

    /** The colour of a ranking list's chip. */
    @JvmStatic
    fun toneColor(kind: NovelRankingKind): Color = when (kind) {
        NovelRankingKind.Recommend -> AccentPrimary
        NovelRankingKind.Hot -> NovelRankAccent
        NovelRankingKind.New -> AccentTertiary
        NovelRankingKind.Finished -> AccentQuaternary
        NovelRankingKind.Original -> AccentQuinary
        NovelRankingKind.Search -> AccentSecondary
        NovelRankingKind.Score -> NovelPrimary
    }

    /**
     * The coin of a chapter reward flying from [start] to [end]: "+[amount]" moves there and fades over 900 ms, then
     * [onFinished] gets the reward's token. The offsets are nullable (a missing one stays in place) and the name is
     * fixed, so the JVM signature is the one the Java restart lambda (OverlayComposable) calls.
     */
    @JvmStatic
    @JvmName("coinRewardOverlay")
    @Composable
    fun coinRewardOverlay(reward: ChapterCoinReward, amount: Long, start: androidx.compose.ui.geometry.Offset?, end: androidx.compose.ui.geometry.Offset?, onFinished: (Long) -> Unit, modifier: Modifier) {
        val progress = androidx.compose.runtime.remember(reward.token) { androidx.compose.animation.core.Animatable(0f) }
        androidx.compose.runtime.LaunchedEffect(reward.token) {
            progress.animateTo(1f, androidx.compose.animation.core.tween(900))
            onFinished(reward.token)
        }
        val from = start ?: androidx.compose.ui.geometry.Offset.Zero
        val to = end ?: from
        val p = progress.value
        Text(
            text = "+$amount",
            color = Color(0xFFFF8A00),
            fontSize = 18.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            modifier = modifier.graphicsLayer {
                translationX = from.x + (to.x - from.x) * p
                translationY = from.y + (to.y - from.y) * p
                alpha = 1f - p * 0.6f
            },
        )
    }
}
