/*
 * Renders one lazy-list item, choosing its content by an integer kind and casting three untyped
 * slots to whatever that kind expects. Callbacks are wrapped in remember keyed on their inputs, so
 * the same callback object survives recomposition until an input changes. The secondary
 * constructor builds the home-header case.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import shared.SharedAction

/**
 * What first, second and third hold depends on kind. If a slot holds the wrong type, a
 * ClassCastException is thrown during composition.
 */
class NovelItemContent2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) {
    /**
     * The order is deliberately swapped: drawerState goes into second and onToggleDrawer into
     * third, which is what branch 1 casts them to.
     */
    constructor(home: NovelHomeUiState, onToggleDrawer: () -> Unit, drawerState: MutableState<*>) :
        this(1, home, drawerState, onToggleDrawer)

    // Content of a single lazy-list item; [kind] selects which page the item belongs to.
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Any kind outside 0 to 2 falls through to the search summary, not just 3.
        when (kind) {
            0 -> {
                // Bookshelf page item
                val onResult = first as Function2<*, *, *>
                val state = second as BookshelfState
                val onDone = third as () -> Unit
                // A new BookshelfCallback is made only when one of the three keys changes.
                val onClick = remember(onResult, state, onDone) { BookshelfCallback(state, onDone, onResult, 2) }
                BookshelfFooterItem(onClick)
            }
            1 -> {
                // Home page header item
                val home = first as NovelHomeUiState
                val headerText = home.headerText
                val drawerState = second as MutableState<*>
                // This is keyed only on drawerState, so the SharedAction is rebuilt only when a
                // different state holder is passed.
                val onClick = remember(drawerState) { SharedAction(drawerState, 29) }
                HomeHeaderBar(headerText, third as () -> Unit, onClick)
            }
            2 -> {
                // Home page recommendation item
                val home = first as NovelHomeUiState
                val recommendations = home.recommendations
                val onSelect = third as Function3<*, *, *, *>
                val onMore = remember(onSelect) { HomeCallback(onSelect, 4) }
                HomeRecommendSection(recommendations, onMore, second as Function1<*, *>)
            }
            else -> {
                // Search page result summary
                SearchResultSummary(
                    (third as MutableState<*>).value as String,
                    (first as NovelHomeUiState).searchFilter,
                    (second as List<*>).size
                )
            }
        }
    }
}
