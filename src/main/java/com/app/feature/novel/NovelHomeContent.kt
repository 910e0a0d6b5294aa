/*
 * Renders the novel home screen as a full-size LazyColumn, driven by the caller's LazyListState.
 * All section, item, banner, row, footer, reader and ad state, plus the header, empty and loading
 * slots, go to HomeLazyListBuilder, whose result becomes the column's content lambda. Callers own
 * listState and expandedSectionIds, so scroll position and expansion survive a rebuild of the list
 * content.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun BoxScope.NovelHomeContent(
    listState: LazyListState,
    pageState: NovelHomeUiState,
    onRefresh: () -> Unit,
    expandedSectionIds: MutableState<Set<String>>,
    items: List<NovelHomeNodeUi>,
    sections: List<NovelHomeSectionUi>,
    onItemClick: (NovelHomeNodeUi) -> Unit,
    header: @Composable LazyItemScope.() -> Unit,
    banners: List<NovelHomeBannerItem>,
    footers: List<NovelHomeFooterItem>,
    rows: List<NovelHomeRowUi>,
    readerState: ReaderUiState,
    goodBooksState: NovelGoodBooksFeedAdUiState,
    emptyContent: @Composable LazyItemScope.() -> Unit,
    loadingContent: @Composable LazyItemScope.() -> Unit
) {
    // Only the bottom gets 18dp of padding; the top inset comes from statusBarsPadding on the
    // modifier.
    val contentPadding = PaddingValues(bottom = 18.dp)
    // 列表内容只在任一依赖变化时重新构建
    val novelListItems = remember(
        pageState,
        onRefresh,
        expandedSectionIds,
        items,
        sections,
        onItemClick,
        header,
        banners,
        footers,
        rows,
        readerState,
        goodBooksState,
        emptyContent,
        loadingContent
    ) {
        // expandedSectionIds is passed as the MutableState holder, not its value, so the remember
        // key is the holder itself. The lambdas are keys too, so a new lambda instance from the
        // caller causes a rebuild.
        HomeLazyListBuilder(
            items = items,
            pageState = pageState,
            banners = banners,
            footers = footers,
            rows = rows,
            onRefresh = onRefresh,
            expandedSectionIds = expandedSectionIds,
            sections = sections,
            onItemClick = onItemClick,
            header = header,
            readerState = readerState,
            goodBooksState = goodBooksState,
            emptyContent = emptyContent,
            loadingContent = loadingContent
        )
    }
    // Background comes before statusBarsPadding, so the colour also fills the area behind the
    // status bar while items start below it.
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(NovelColors.homeBackground).statusBarsPadding(),
        state = listState,
        contentPadding = contentPadding,
        content = novelListItems
    )
}
