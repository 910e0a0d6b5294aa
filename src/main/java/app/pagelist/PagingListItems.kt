package app.pagelist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * The rows of a paging list and its footer. Showing the last row asks for the next page
 * ([onLoadMore] gets its number) while the server holds more and no load runs. [kind] is the
 * lambda group's case; 0, the only one, is this list.
 */
fun <T : Any> PagingListItems(
    listState: PageListState<T>,
    onLoadMore: (Int) -> Unit,
    itemContent: @Composable LazyItemScope.(T) -> Unit,
    footerText: String,
    kind: Int,
): LazyListScope.() -> Unit = {
    val items = listState.items
    items(items.size) { index ->
        if (index == items.lastIndex && listState.hasMore && !listState.isLoadingMore) {
            LaunchedEffect(listState.currentPage, items.size) { onLoadMore(listState.currentPage + 1) }
        }
        itemContent(items[index])
    }
    item { PagingFooter(listState.isLoadingMore, listState.hasMore, items.size, footerText) }
}
