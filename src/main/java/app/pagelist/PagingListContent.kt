/*
 * Returns a box-scope lambda that shows one of four states from a PageListState: a centred
 * spinner, the caller's error content, the caller's empty content, or a full-size LazyColumn. The
 * checks run in a fixed order, so a refresh with no items wins over an error, and an error wins
 * over the empty content. The rows come from PagingListItems, which gets the load-more callback,
 * row content and footer text.
 */
package app.pagelist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Content of the paging list's pull-to-refresh box: a spinner on the first load,
 * the error or empty content when there is nothing to show, otherwise the list.
 */
fun <T : Any> pagingListContent(
    listState: PageListState<T>,
    errorContent: @Composable (String) -> Unit,
    emptyContent: @Composable () -> Unit,
    itemSpacing: Dp,
    lazyListState: LazyListState,
    contentPadding: PaddingValues,
    onLoadMore: (Int) -> Unit,
    itemContent: @Composable LazyItemScope.(T) -> Unit,
    footerText: String,
): @Composable BoxScope.() -> Unit = {
    val empty = listState.items.isEmpty()
    val isRefreshing = listState.isRefreshing
    if (empty && isRefreshing) {
        // Only reached when no items are loaded and a refresh is running.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
    } else {
        val errorMessage = listState.error
        // An error with items already loaded falls through, so the list stays visible.
        if (errorMessage != null && listState.items.isEmpty()) {
            errorContent(errorMessage)
        } else if (listState.isEmpty && !isRefreshing) {
            // Skipped while refreshing, so a refresh never shows the empty content.
            emptyContent()
        } else {
            // Space the rows only when a positive spacing is given.
            val verticalArrangement = if (itemSpacing > 0.dp) {
                // For example, 8.dp puts 8 dp gaps between rows; 0.dp or less keeps rows flush.
                Arrangement.spacedBy(itemSpacing)
            } else {
                Arrangement.Top
            }
            // The item content is rebuilt only when one of these four keys changes; a new
            // lazyListState or contentPadding reuses it.
            val content = remember(listState, onLoadMore, itemContent, footerText) {
                PagingListItems(listState, onLoadMore, itemContent, footerText, 0)
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                content = content,
            )
        }
    }
}
