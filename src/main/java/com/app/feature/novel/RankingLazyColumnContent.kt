/*
 * Builds the ranking screen's lazy list as a function applied to a LazyListScope: a filter item,
 * then a title item, then either a loading slot or a header followed by one row per book. The
 * filter item gets the shared tab, loading and refreshing states, the list state and the coroutine
 * scope. The title and the rows get the click handler.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.ui.SwitchLambda
import kotlinx.coroutines.CoroutineScope

class RankingLazyColumnContent(
    private val uiState: NovelHomeUiState,
    private val items: List<BookItem>,
    private val filterState: NovelAudience,
    private val sortState: NovelRankingKind,
    private val filterOptions: List<NovelAudience>,
    private val categories: List<NovelRankingKind>,
    private val token: Long,
    private val selectedState: MutableState<NovelHomeTab>,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val loadingState: MutableState<Boolean>,
    private val refreshingState: MutableState<Boolean>,
    private val title: String,
    private val subtitle: String,
    private val onItemClick: (BookItem) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Fixed string keys keep the filter and title items identified across recompositions.
        scope.item(key = "ranking_filters") {
            LazyItemBuilder(
                filterState,
                sortState,
                filterOptions,
                categories,
                token,
                selectedState,
                coroutineScope,
                listState,
                loadingState,
                refreshingState,
            ).invoke()
        }
        scope.item(key = "ranking_title") {
            RankingTitleContent(title, subtitle, items, token, onItemClick).invoke()
        }
        // The loading slot replaces the list only when no books exist yet; with loading true and
        // books present, the rows stay visible.
        if (uiState.loading && items.isEmpty()) {
            scope.item(key = "ranking_loading", content = ComposableSlots.loadingItem)
        } else {
            scope.item(key = "ranking_list_header") {
                NovelListLambda(items, 1).invoke()
            }
            // The count follows items.size, so an empty list while not loading shows only the
            // header.
            scope.items(
                count = items.size,
                key = SwitchLambda(8, sortState, items, loadingState),
                itemContent = { index ->
                    RankingItemsContent(
                        items,
                        Color(token.toULong()),
                        onItemClick
                    ).invoke(this, index)
                }
            )
        }
    }
}
