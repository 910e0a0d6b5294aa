/*
 * Draws the welfare page as one full-screen composable: a centered spinner while loading with no
 * activities yet, and otherwise a fixed header above a scrolling column of cards, entry lists, an
 * activity section and a footer. Everything is driven by the states handed in through the
 * constructor. Each recomposition reads them again, so changes to uiState, the dialog and popup
 * states, or the sort, filter, column and time states redraw the affected parts. Click handlers
 * are cached with remember, keyed on the values they close over. Overlays (the bottom bar, the
 * info dialog and the popup) are composed after the main column inside the same Box, so they are
 * drawn on top of it.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import tracking.EventTracker

/**
 * Holds every input the screen needs, so a caller builds it once and calls it like a composable
 * function through invoke. Several parameters, such as actions, pageState and showFilter, are read
 * here only as remember keys. Changing one of them creates new handler lambdas without changing
 * what is drawn.
 */
class FuliScreenContent(
    private val showBottomBar: Boolean,
    private val controller: FuliViewModel,
    private val uiState: State<FuliUiState>,
    private val hasRetry: Boolean,
    private val onRetry: (() -> Unit)?,
    private val actions: FuliActions,
    private val dialogState: State<FuliDialogState?>,
    private val popupState: State<FuliDialogState2>,
    private val expandState: State<Boolean>,
    private val pageState: State<Boolean>,
    private val showFilter: Boolean,
    private val selectedItem: MutableState<Any?>,
    private val selectedTab: MutableState<Any?>,
    private val searchVisible: MutableState<Boolean>,
    private val listVisible: MutableState<Boolean>,
    private val onLoadMore: () -> Unit,
    private val scrollProgress: State<Float>,
    private val scrollState: ScrollState,
    private val loadingFlag: MutableState<Nothing?>,
    private val onOpen: () -> Unit,
    private val listState: State<Any?>,
    private val cacheState: State<Any?>,
    private val context: Context,
    private val repository: EventTracker,
    private val onToggle: (Any?, Any?) -> Unit,
    private val onTabSelected: (Any?, Any?) -> Unit,
    private val onShare: () -> Unit,
    private val onRefreshAll: () -> Unit,
    private val onRetryLoad: () -> Unit,
    private val onCancel: () -> Unit,
    private val pendingAction: () -> Unit,
    private val inputState: MutableState<Any?>,
    private val keyword: String,
    private val onBack: () -> Unit,
    private val onQueryChange: (String) -> Unit,
    private val onSearch: () -> Unit,
    private val pendingItem: MutableState<Any?>,
    private val isRefreshing: State<Boolean>,
    private val sortOrderState: State<SortOrder>,
    private val filterConfigState: MutableState<FilterConfig>,
    private val columnCountState: MutableState<Int>,
    private val timeoutState: MutableState<Long>
) {
    // Because this is an operator, a call such as content() inside another composable runs this
    // body in the caller's composition.
    @Composable
    operator fun invoke() {
        // The Box stacks its children in order, so later children paint over earlier ones. This is
        // why the bottom bar, dialog and popup come after the main column.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFFFFFF)),
            contentAlignment = Alignment.TopStart
        ) {
            val state = uiState.value
            // The spinner shows only while state.a is true and state.h is empty. Once state.h has
            // any entries the full content is drawn, even if state.a is still true, so a reload
            // never blanks a page that already has items.
            if (state.a && state.h.isEmpty()) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFFFF8E28)
                )
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val header = state.c
                    // The header is treated as enabled only when both conditions hold: hasRetry
                    // true with a null onRetry, or a callback with hasRetry false, both give
                    // false.
                    val headerEnabled = hasRetry && onRetry != null
                    // remember keeps the same lambda across recompositions and builds a new one
                    // only when a listed key changes by equality, so children given this handler
                    // do not see a new value each frame.
                    val headerClick = remember(
                        controller, actions, dialogState, popupState, expandState, pageState, showFilter,
                        onRetry, selectedItem, selectedTab, searchVisible, listVisible, onLoadMore
                    ) {
                        {
                        }
                    }
                    val headerSecondaryClick = remember(controller, scrollProgress, selectedTab, selectedItem) {
                        {
                        }
                    }
                    FuliHeaderBar(header, headerEnabled, headerClick, headerSecondaryClick)
                    // weight(1f) gives this column all height left under the header bar, and only
                    // this part scrolls. Its position lives in the caller's scrollState, so the
                    // owner can read it or reset it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Chooses the card from scrollProgress. For example, 0.4 gives the
                        // progress card, while 1.0 or any larger value gives the completed card.
                        val buttonMode = scrollProgress.value.toDouble() < 1.0
                        if (buttonMode) {
                            // remember is tied to its place in the composition, so when the value
                            // crosses 1.0 the handler in the branch being left is dropped. The
                            // other branch then builds a fresh one even though the keys match.
                            val buttonClick = remember(controller, selectedTab, selectedItem) {
                                {
                                }
                            }
                            FuliProgressCard(state.c, onOpen, buttonClick)
                        } else {
                            val buttonClick = remember(controller, selectedTab, selectedItem) {
                                {
                                }
                            }
                            FuliCompletedCard(state.c, buttonClick)
                        }
                        // This handler takes one argument, which FuliEntryList supplies for the
                        // entry that was clicked.
                        val entryClick = remember(
                            uiState, listState, cacheState, controller, context, repository, onToggle,
                            onTabSelected, onShare, onRefreshAll, onRetryLoad, onCancel, pendingAction,
                            inputState, selectedItem
                        ) {
                            { _: Any? ->
                            }
                        }
                        FuliEntryList(state.i, entryClick)
                        // The extra list needs three things at once: no refresh running, a
                        // non-empty state.k, and state.l false. If any check fails, the list and
                        // its cached handler leave the composition.
                        if (!isRefreshing.value && state.k.isNotEmpty() && !state.l) {
                            val extraClick = remember(controller) {
                                {
                                }
                            }
                            FuliExtraList(state.k, extraClick)
                        }
                        val sectionModifier: Modifier = Modifier.fillMaxWidth()
                        val sortChange = remember(controller) {
                            { _: Any? ->
                            }
                        }
                        val sectionTwo = remember(controller, context) {
                            { _: Any?, _: Any? ->
                            }
                        }
                        val columnChange = remember(controller) {
                            { _: Any? ->
                            }
                        }
                        val sectionShell = remember(controller) {
                            {
                            }
                        }
                        val sectionItem = remember(controller) {
                            { _: Any?, _: Any?, _: Any? ->
                            }
                        }
                        val sectionLink = remember(
                            controller, context, repository, onToggle, onBack, onTabSelected, onQueryChange,
                            onShare, onRefreshAll, onRetryLoad, onCancel, pendingAction, onSearch,
                            selectedItem, inputState
                        ) {
                            { _: Any? ->
                            }
                        }
                        // The sort, filter, column and time values are read from their states
                        // here, during composition, so a write to any of those states recomposes
                        // the section with the new value.
                        FuliActivitySection(
                            modifier = sectionModifier,
                            categories = state.g,
                            activities = state.h,
                            keyword = keyword,
                            sortOrder = sortOrderState.value,
                            filterConfig = filterConfigState.value,
                            columnCount = columnCountState.value,
                            updateTime = timeoutState.value,
                            onSortChange = sortChange,
                            onActivityClick = sectionTwo,
                            onColumnChange = columnChange,
                            onResetFilters = sectionShell,
                            onCategoryClick = sectionItem,
                            onLinkClick = sectionLink
                        )
                        // adaptiveDp turns the plain numbers into heights, and 6 spaces the
                        // activity section apart from the footer.
                        Spacer(modifier = Modifier.height(adaptiveDp(6)))
                        val footerClick = remember(controller, onTabSelected) {
                            {
                            }
                        }
                        FuliFooter(footerClick)
                        // The bottom bar overlays the scroll area instead of taking layout space,
                        // so the taller 108 gap lets the last content scroll up clear of it.
                        // Without the bar, 32 only pads the end.
                        Spacer(
                            modifier = Modifier.height(
                                if (showBottomBar) adaptiveDp(108) else adaptiveDp(32)
                            )
                        )
                    }
                }
            }
            // Aligned to BottomCenter of the full-size Box, the bar sits over the scrolling
            // content rather than below it.
            if (showBottomBar) {
                FuliBottomBar(Modifier.align(Alignment.BottomCenter))
            }
            // The dialog exists only while dialogState holds a value. Its handlers are remembered
            // inside this block, so they are discarded when the state returns to null and rebuilt
            // the next time a dialog opens.
            dialogState.value?.let { dialog ->
                val dialogSelect = remember(controller) {
                    { _: Any? ->
                    }
                }
                val dialogDismiss = remember(controller) {
                    {
                    }
                }
                // Keying on dialog as well means a new dialog value gets a confirm handler built
                // for it, rather than one kept from an earlier dialog.
                val dialogConfirm = remember(controller, dialog, context) {
                    {
                    }
                }
                val dialogSecondAction = remember(controller) {
                    {
                    }
                }
                val dialogThirdAction = remember(controller) {
                    {
                    }
                }
                FuliInfoDialog(dialog, dialogSelect, dialogDismiss, dialogConfirm, dialogSecondAction, dialogThirdAction)
            }
            // Unlike the dialog, the popup state is never null, and visibility depends only on its
            // flag a. The value is read again below for the popup itself.
            if (popupState.value.a) {
                val popup = popupState.value
                val popupDismiss = remember(controller) {
                    {
                    }
                }
                val popupSelect = remember(controller) {
                    { _: Any? ->
                    }
                }
                FuliPopup(popup, popupDismiss, popupSelect)
            }
            // This state can only ever hold null
            loadingFlag.value?.let { }
        }
    }

}
