/*
 * Builds the novel search screen as lazy list content, plus a factory that creates a game host
 * view. NovelSearchContent branches on whether the query is blank. With text it shows a header,
 * then a loading, empty or result rows section, then a related hot section. Without text it shows
 * an online hot section, history and suggestions, each only when its list has entries.
 * GameHostFactory wires shared Compose state holders into helper objects, builds a GameHost from
 * them, and publishes the host and its jsCallHelper back into state and the reward view model.
 */
package com.app.feature.novel

import config.AdConfig
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.zq.zqbao.data.remote.model.Game
import com.zq.zqbao.feature.feedback.SelectionStateHandler
import com.zq.zqbao.feature.fuli.FloatStateUpdater
import com.zq.zqbao.feature.fuli.FuliDialogFactory
import com.zq.zqbao.feature.fuli.FuliHelper
import com.zq.zqbao.feature.game.GameHost
import com.zq.zqbao.feature.game.GameRewardViewModel
import ad.interstitial.GameAdManager

/**
 * Runs as LazyListScope content, reading the given lists and states each time it runs. It forwards
 * clicks, searches and history clears to the callbacks.
 */
class NovelSearchContent(
    private val searchState: SearchState,
    private val results: List<BookInfo>,
    private val relatedHotBooks: List<SearchRankingBook>,
    private val onlineHotBooks: List<SearchRankingBook>,
    private val historyList: List<SearchHistoryInfo>,
    private val suggestionList: List<SearchSuggestionInfo>,
    private val query: MutableState<String>,
    private val onItemClick: (Any) -> Unit,
    private val searchVisible: MutableState<Boolean>,
    private val onSearch: (String) -> Unit,
    private val onKeywordSubmit: (String) -> Unit,
    private val onClearHistory: () -> Unit,
    private val pageIndex: MutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A typed query shows the results, otherwise the rankings, history and suggestions.
        if (!query.value.isBlank()) {
            scope.item {
                SearchResultHeader(searchState, results, query)
            }
            // Loading is checked before emptiness, so a search in flight shows the loading item
            // rather than the empty item.
            if (searchState.isLoading) {
                scope.item {
                    SearchLoadingItem()
                }
            } else if (results.isEmpty()) {
                scope.item {
                    SearchEmptyItem()
                }
            } else {
                // Book ids serve as item keys, so each id must be unique within results, because
                // Compose rejects duplicate keys in one lazy list.
                scope.items(
                    results,
                    key = { book -> book.id }
                ) { book ->
                    SearchResultItem(book, onItemClick)
                }
            }
            // The same two ranking lists appear here under the related title, and under the online
            // title when the query is blank. The section shows if either list has entries.
            if (relatedHotBooks.isNotEmpty() || onlineHotBooks.isNotEmpty()) {
                scope.item {
                    RelatedHotSection(relatedHotBooks, onlineHotBooks, onItemClick)
                }
            }
        } else {
            if (relatedHotBooks.isNotEmpty() || onlineHotBooks.isNotEmpty()) {
                scope.item {
                    OnlineHotSection(relatedHotBooks, onlineHotBooks, onItemClick)
                }
            }
            if (historyList.isNotEmpty()) {
                scope.item {
                    SearchHistoryCard(
                        historyList,
                        searchVisible,
                        query,
                        onSearch,
                        onKeywordSubmit,
                        onClearHistory
                    )
                }
            }
            if (suggestionList.isNotEmpty()) {
                scope.item {
                    SearchSuggestionList(
                        suggestionList,
                        pageIndex,
                        searchVisible,
                        query,
                        onSearch,
                        onKeywordSubmit
                    )
                }
            }
        }
    }
}

/**
 * Called with a Context to create a GameHost. Each call builds a new host and replaces the value
 * in hostState.
 */
class GameHostFactory(
    private val game: Game,
    private val adConfig: AdConfig,
    private val adManager: GameAdManager,
    private val onClose: () -> Unit,
    private val onEvent: (Any?) -> Unit,
    private val progressState: MutableFloatState,
    private val selectionState: MutableState<Any?>,
    private val selectionIndex: MutableIntState,
    private val helperState: MutableState<Any?>,
    private val rewardViewModel: GameRewardViewModel,
    private val rewardIndex: MutableIntState,
    private val hostState: MutableState<GameHost?>,
    private val jsHelperState: MutableState<Any?>
) : (Context) -> GameHost {
    override fun invoke(ctx: Context): GameHost {
        val progressUpdater = FloatStateUpdater(progressState, 5)
        val selectionHandler = SelectionStateHandler(selectionState, selectionIndex)
        val fuliHelper = FuliHelper(5, ctx, helperState)
        // Shares selectionIndex and selectionState with the selection handler and helperState with
        // fuliHelper, so all three read and write the same state holders.
        val dialogFactory = FuliDialogFactory(
            ctx,
            rewardViewModel,
            selectionIndex,
            rewardIndex,
            selectionState,
            helperState,
            hostState,
            jsHelperState
        )
        val host = GameHost(
            ctx,
            game,
            adConfig,
            adManager,
            progressUpdater,
            selectionHandler,
            fuliHelper,
            dialogFactory,
            onClose,
            onEvent
        )
        // The jsCallHelper is published to jsHelperState and the reward view model before the host
        // is stored, so anything observing hostState finds the helper already set.
        jsHelperState.value = host.jsCallHelper
        rewardViewModel.jsCallHelper = host.jsCallHelper
        rewardViewModel.track("bind_js_helper")
        hostState.value = host
        return host
    }
}
