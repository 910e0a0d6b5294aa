/*
 * Builds the novel home screen's lazy list in a fixed order. A top bar comes first, then optional
 * sections that appear only when their book lists are non-empty, then the good-books feed with
 * feed ads and a loading row. Every entry is keyed by a fixed string or by the book id, so Compose
 * can keep each item's state across recompositions. The three content lambdas are handed unchanged
 * to the section and ad composables.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class HomeLazyListBuilder(
    private val leadBooks: List<BookItem>,
    private val uiState: NovelHomeUiState,
    private val libraryBooks: List<BookItem>,
    private val libraryRecommendations: List<BookItem>,
    private val goodBooks: List<BookItem>,
    private val onHeaderClick: () -> Unit,
    private val searchState: MutableState<String>,
    private val phoenixItems: List<BookItem>,
    private val onBookClick: (BookItem) -> Unit,
    private val itemContent: Function3<*, *, *, *>,
    private val adConfig: ReaderUiState,
    private val adSlot: FeedAdState,
    private val adContent: Function3<*, *, *, *>,
    private val footerContent: Function3<*, *, *, *>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item("home_top") {
            HomeTopBar(
                uiState,
                onHeaderClick,
                searchState
            )
        }

        // The lead section also shows when only rank books exist, so a non-empty rankBooks list
        // can produce both this item and the rank board below.
        if (leadBooks.isNotEmpty() || uiState.rankBooks.isNotEmpty()) {
            scope.item("home_phoenix_lead") {
                PhoenixLeadSection(
                    phoenixItems,
                    leadBooks,
                    uiState,
                    onBookClick,
                    itemContent,
                    searchState
                )
            }
        }

        if (uiState.rankBooks.isNotEmpty() || uiState.rankBoardBooks.isNotEmpty()) {
            scope.item("home_phoenix_rank_board") {
                PhoenixRankBoard(
                    uiState,
                    onBookClick,
                    itemContent,
                    phoenixItems
                )
            }
        }

        if (uiState.scoreBooks.isNotEmpty()) {
            scope.item("home_phoenix_score") {
                PhoenixScoreSection(
                    uiState,
                    onBookClick,
                    itemContent
                )
            }
        }

        if (libraryBooks.isNotEmpty() || libraryRecommendations.isNotEmpty()) {
            scope.item("home_phoenix_library") {
                PhoenixLibrarySection(
                    libraryBooks,
                    libraryRecommendations,
                    itemContent,
                    onBookClick
                )
            }
        }

        if (goodBooks.isNotEmpty()) {
            scope.item("home_good_books_header") {
                GoodBooksHeader()
            }

            // Keys here are the book ids, which must be unique within goodBooks and must differ
            // from the fixed section and ad keys.
            goodBooks.forEachIndexed { index, book ->
                scope.item(book.id) {
                    HomeGoodBookCard(
                        book,
                        uiState,
                        index,
                        onBookClick
                    )
                }

                // A feed ad after every sixth book unless ads are off.
                if (!adConfig.adFree && (index + 1) % 6 == 0) {
                    // For example, index 5 is the sixth book, so an ad keyed novel_store_6 follows
                    // it; with 14 books, ads follow books 6 and 12 only.
                    val adKey = "novel_store_${index + 1}"
                    scope.item("home_good_books_feed_ad_${index + 1}") {
                        FeedAdItem(
                            adSlot,
                            adKey,
                            adContent,
                            footerContent
                        )
                    }
                }
            }

            // The loading row sits after the last book and only inside the good-books block, so it
            // never shows when goodBooks is empty.
            if (uiState.isLoadingMoreGoodBooks) {
                scope.item("good_books_loading_more") {
                    GoodBooksLoadingMore()
                }
            }
        }
    }
}
