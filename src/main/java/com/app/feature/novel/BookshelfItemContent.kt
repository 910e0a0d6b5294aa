package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun LazyItemScope.BookshelfItemContent(
    mode: Int,
    books: List<BookItem>,
    rewardConfig: NovelRewardConfig,
    uiState: InterstitialTarget,
    goodBooksUiState: NovelGoodBooksFeedAdUiState,
    onBookClick: (Any?, Any?, Any?) -> Unit,
    onBookLongClick: (Any?, Any?, Any?) -> Unit,
    onGoodBooksAction: (Any?, Any?) -> Unit
) {
    // The good-books tab is always the inverse of the bookshelf-tab flag.
    val inGoodBooksTab = !uiState.inBookshelfTab
    // Keyed on the callback and the mode, so a change of either rebuilds the dispatcher
    // with the matching 4 or 6.
    val onGoodBooksClick = remember(onGoodBooksAction, mode) {
        BookClickDispatcher(onGoodBooksAction, if (mode == 0) 4 else 6)
    }
    BookshelfRecommendList(
        books,
        rewardConfig,
        inGoodBooksTab,
        goodBooksUiState,
        onBookClick,
        onBookLongClick,
        onGoodBooksClick
    )
}
