/*
 * Handles a tab pick by scrolling the list back to the first item and storing the new tab name.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NovelTabSelector private constructor(
    private val preload: Int,
    private val closeTxt: CoroutineScope,
    private val listState: LazyListState,
    private val selectedTab: MutableState<String>
) : (Any?) -> Unit {

    /**
     * Passing listState before selectedTab selects mode 1, which expects String keys. The other
     * parameter order selects mode 0, which expects NovelRankingKind values.
     */
    constructor(
        closeTxt: CoroutineScope,
        listState: LazyListState,
        selectedTab: MutableState<String>
    ) : this(1, closeTxt, listState, selectedTab)

    constructor(
        closeTxt: CoroutineScope,
        selectedTab: MutableState<String>,
        listState: LazyListState
    ) : this(0, closeTxt, listState, selectedTab)

    override fun invoke(p1: Any?) {
        when (preload) {
            0 -> {
                val nextKind = p1 as NovelRankingKind
                // Only a changed kind triggers anything, while the string branch acts on every
                // call. Because the scroll is launched in a coroutine, the tab value updates
                // before the scroll completes.
                if (selectedTab.value != nextKind.name) {
                    closeTxt.launch {
                        listState.scrollToItem(index = 0)
                    }
                    selectedTab.value = nextKind.name
                }
            }
            else -> {
                val key = p1 as String
                closeTxt.launch {
                    listState.scrollToItem(index = 0)
                }
                selectedTab.value = key
            }
        }
    }
}
