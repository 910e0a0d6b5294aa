/*
 * Builds the content of one lazy-list item for one of two screens, chosen by kind. Kind 0 lays out
 * a bookshelf as a list or a grid depending on the mode ordinal, and kind 1 lays out a ranking
 * filter panel. The two public constructors map their arguments into the shared untyped fields in
 * different orders, and invoke casts each field back to the type its branch expects, so a field's
 * meaning depends on kind. Each callback passed down is cached in the composer's slots inside its
 * own replace group and rebuilt only when one of its inputs reports a change. Trace events bracket
 * the work only while a trace is in progress.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import common.ScopedStateAction
import kotlinx.coroutines.CoroutineScope

/**
 * Fields are untyped so both screens can share them; every read in invoke casts, and a value of
 * the wrong type for the current kind throws ClassCastException.
 */
class LazyItemBuilder private constructor(
    val kind: Int,
    val mode: Enum<*>,
    val items: List<*>,
    val itemKey: Long,
    val callback: Any?,
    val selected: MutableState<*>,
    val header: Any?,
    val listState: Any?,
    val onItem: Any?,
    val flag: MutableState<*>,
    val pending: MutableState<*>,
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Bookshelf constructor, kind 0. Arguments are not stored under matching names: content goes
     * to callback, query to selected, onContentSelected to header, onQueryChange to listState,
     * onClearQuery to onItem, onSelectionChange to flag and onExitSelection to pending, and
     * invoke's casts rely on exactly this mapping.
     */
    constructor(
        mode: BookshelfData,
        bookshelf: List<*>,
        favorites: Long,
        content: Function1<*, *>,
        query: MutableState<*>,
        onContentSelected: Function2<*, *, *>,
        onQueryChange: ShelfActionHandler,
        onSelectionChange: MutableState<*>,
        onClearQuery: Function2<*, *, *>,
        onExitSelection: MutableState<*>,
    ) : this(
        0,
        mode,
        bookshelf,
        favorites,
        content,
        query,
        onContentSelected,
        onQueryChange,
        onClearQuery,
        onSelectionChange,
        onExitSelection
    )

    /**
     * Ranking constructor, kind 1. Here sourceLabel lands in callback, content1 in header,
     * content2 in itemKey, rankingToggleAction in selected, rankingNavigationAction in listState,
     * onRankingRangeSelected in onItem, predicate in flag and progress in pending.
     */
    constructor(
        audience: NovelAudience,
        sourceLabel: NovelRankingKind,
        content: List<*>,
        content1: List<*>,
        content2: Long,
        rankingToggleAction: MutableState<*>,
        onRankingRangeSelected: CoroutineScope,
        rankingNavigationAction: LazyListState,
        predicate: MutableState<*>,
        progress: MutableState<*>,
    ) : this(
        1,
        audience,
        content,
        content2,
        sourceLabel,
        rankingToggleAction,
        content1,
        rankingNavigationAction,
        onRankingRangeSelected,
        predicate,
        progress
    )

    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        if (kind == 0) {
            // The body is skipped only when the change flags masked with 0x11 equal 16 and the
            // composer allows skipping. For example, changed = 0x10 with skipping true skips,
            // while changed = 0x11 always recomposes.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1009694368,
                        changed,
                        -1,
                        "com.solnoza.fhxsjsb.feature.novel.NovelBookshelfPage.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NovelScreens.kt:5462)"
                    )
                }
                // The mode ordinal picks the layout, 0 for the list and 1 for the grid. The casts
                // beside it read back what the bookshelf constructor stored: onClearQuery,
                // onQueryChange and onContentSelected.
                val ordinal = (mode as BookshelfData).ordinal
                val onItemAction = onItem as Function2<*, *, *>
                val handler = listState as ShelfActionHandler
                val onSelect = header as Function2<*, *, *>
                when (ordinal) {
                    0 -> {
                        // Each branch opens its own replace group with a distinct key, so
                        // switching between list and grid replaces the slot contents instead of
                        // reusing the other layout's remembered callbacks.
                        composer.startReplaceGroup(2053277068)
                        val selectionMode = flag.value as Boolean
                        val selectedIds = selected.value as Set<*>
                        // The toggle callback is reused across recompositions and rebuilt only
                        // when selected, onSelect or handler changes, or on first composition when
                        // the slot still holds Composer.Empty.
                        composer.startReplaceGroup(2053288684)
                        val toggleChanged = composer.changed(selected) or composer.changed(onSelect) or
                            composer.changed(handler)
                        var toggleSelection = composer.rememberedValue()
                        if (toggleChanged || toggleSelection === Composer.Empty) {
                            toggleSelection = ShelfSelectionToggle(handler, selected, onSelect, 0)
                            composer.updateRememberedValue(toggleSelection)
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(2053303843)
                        // Start-selection is also keyed on flag, because flag is one of the values
                        // it is given along with the selected set.
                        val startChanged = composer.changed(flag) or composer.changed(selected) or
                            composer.changed(onSelect) or composer.changed(handler)
                        var startSelection = composer.rememberedValue()
                        if (startChanged || startSelection === Composer.Empty) {
                            startSelection = ShelfSelectionStart(handler, flag, selected, onSelect, 0)
                            composer.updateRememberedValue(startSelection)
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(2053314368)
                        // Only onSelect is checked here although pending is also captured, so a
                        // new pending state on its own keeps the earlier instance.
                        val openChanged = composer.changed(onSelect)
                        var openItem = composer.rememberedValue()
                        if (openChanged || openItem === Composer.Empty) {
                            openItem = ShelfItemOpen(pending, onSelect, 0)
                            composer.updateRememberedValue(openItem)
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(2053317985)
                        val callbackChanged = composer.changed(onItemAction)
                        var itemCallback = composer.rememberedValue()
                        if (callbackChanged || itemCallback === Composer.Empty) {
                            // The trailing 2 here, against 3 in the grid branch, is like the 0
                            // against 1 given to the other three callbacks: it is the only
                            // argument that differs between the two layouts.
                            itemCallback = ShelfItemCallback(onItemAction, 2)
                            composer.updateRememberedValue(itemCallback)
                        }
                        composer.endReplaceGroup()
                        // Receives the selection mode and id set read during this composition plus
                        // the four cached callbacks; the trailing 0 is the changed-flags value for
                        // the callee.
                        NovelScreenComponents.bookshelfListSection(
                            items,
                            itemKey,
                            callback as Function1<*, *>,
                            selectionMode,
                            selectedIds,
                            toggleSelection as Function1<*, *>,
                            startSelection as Function1<*, *>,
                            openItem as Function1<*, *>,
                            itemCallback as Function1<*, *>,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    }

                    // Mirrors the list branch step for step, with its own group keys, the trailing
                    // 1 and 3 for the callbacks, and the grid section as the target.
                    1 -> {
                        composer.startReplaceGroup(2053324300)
                        val selectionMode = flag.value as Boolean
                        val selectedIds = selected.value as Set<*>
                        composer.startReplaceGroup(2053335916)
                        val toggleChanged = composer.changed(selected) or composer.changed(onSelect) or
                            composer.changed(handler)
                        var toggleSelection = composer.rememberedValue()
                        if (toggleChanged || toggleSelection === Composer.Empty) {
                            toggleSelection = ShelfSelectionToggle(handler, selected, onSelect, 1)
                            composer.updateRememberedValue(toggleSelection)
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(2053351075)
                        val startChanged = composer.changed(flag) or composer.changed(selected) or
                            composer.changed(onSelect) or composer.changed(handler)
                        var startSelection = composer.rememberedValue()
                        if (startChanged || startSelection === Composer.Empty) {
                            startSelection = ShelfSelectionStart(handler, flag, selected, onSelect, 1)
                            composer.updateRememberedValue(startSelection)
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(2053361600)
                        val openChanged = composer.changed(onSelect)
                        var openItem = composer.rememberedValue()
                        if (openChanged || openItem === Composer.Empty) {
                            openItem = ShelfItemOpen(pending, onSelect, 1)
                            composer.updateRememberedValue(openItem)
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(2053365217)
                        val callbackChanged = composer.changed(onItemAction)
                        var itemCallback = composer.rememberedValue()
                        if (callbackChanged || itemCallback === Composer.Empty) {
                            itemCallback = ShelfItemCallback(onItemAction, 3)
                            composer.updateRememberedValue(itemCallback)
                        }
                        composer.endReplaceGroup()
                        NovelScreenComponents.BookshelfGridSection(
                            items,
                            itemKey,
                            callback as Function1<*, *>,
                            selectionMode,
                            selectedIds,
                            toggleSelection as Function1<*, *>,
                            startSelection as Function1<*, *>,
                            openItem as Function1<*, *>,
                            itemCallback as Function1<*, *>,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    }

                    else -> {
                        // Any other ordinal opens and closes an empty group, keeping the group
                        // structure balanced, before throwing NoWhenBranchMatchedException.
                        composer.startReplaceGroup(2053275877)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
                // The trace end is reached only on the path that recomposed, which matches the
                // conditional start above it.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } else {
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -364823258,
                        changed,
                        -1,
                        "com.solnoza.fhxsjsb.feature.novel.NovelRankingPage.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NovelScreens.kt:4824)"
                    )
                }
                // In kind 1, flag holds the query String, onItem the CoroutineScope and listState
                // the LazyListState, as the ranking constructor arranged.
                val query = flag.value as String
                composer.startReplaceGroup(-1676086002)
                val selectedChanged = composer.changed(selected)
                val coroutineScope = onItem as CoroutineScope
                // The coroutine scope is compared with changedInstance, so a different scope
                // object rebuilds the filter action.
                val scopeChanged = selectedChanged or composer.changedInstance(coroutineScope)
                val state = listState as LazyListState
                val filterChanged = scopeChanged or composer.changed(state) or composer.changed(flag)
                var onFilter = composer.rememberedValue()
                // The filter action is rebuilt when selected, the scope, the list state or flag
                // changes.
                if (filterChanged || onFilter === Composer.Empty) {
                    onFilter = ScopedStateAction(coroutineScope, selected, state, flag, 3)
                    composer.updateRememberedValue(onFilter)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1676075069)
                val pendingChanged = composer.changed(pending) or composer.changedInstance(coroutineScope) or
                    composer.changed(state)
                var onPending = composer.rememberedValue()
                if (pendingChanged || onPending === Composer.Empty) {
                    // Two RankingScrollAction overloads are used: this one captures the pending
                    // state and the next one the flag state, and each is keyed on exactly the
                    // values it captures.
                    onPending = RankingScrollAction(coroutineScope, pending, state)
                    composer.updateRememberedValue(onPending)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1676065444)
                val queryChanged = composer.changedInstance(coroutineScope) or composer.changed(state) or
                    composer.changed(flag)
                var onQuery = composer.rememberedValue()
                if (queryChanged || onQuery === Composer.Empty) {
                    onQuery = RankingScrollAction(coroutineScope, state, flag)
                    composer.updateRememberedValue(onQuery)
                }
                composer.endReplaceGroup()
                val rankingKind = callback as NovelRankingKind
                val rankingList = header as List<*>
                // The panel gets the audience, the ranking kind, the current query, both lists,
                // itemKey and the three cached callbacks, with 0 as the changed-flags value.
                NovelScreenComponents.rankingFilterPanel(
                    mode as NovelAudience,
                    rankingKind,
                    query,
                    items,
                    rankingList,
                    itemKey,
                    onFilter as Function1<*, *>,
                    onPending as Function1<*, *>,
                    onQuery as Function1<*, *>,
                    composer,
                    0
                )
                // As in the bookshelf branch, the trace is closed only when it was opened on this
                // non-skipped path.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
