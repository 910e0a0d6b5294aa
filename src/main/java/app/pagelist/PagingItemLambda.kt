package app.pagelist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zq.zqbao.feature.agent.AgentLoadMoreFooter
import com.zq.zqbao.feature.agent.AgentWalletDetailViewModel
import com.zq.zqbao.feature.agent.AgentWalletUiState

/** Footer item of a paging list, shown below the loaded items. */
fun pagingFooterItem(
    listState: PageListState<*>,
    footerText: String,
): @Composable LazyItemScope.() -> Unit = {
    PagingFooter(listState.isLoadingMore, listState.hasMore, listState.items.size, footerText)
}

/** Load-more footer item of the agent wallet detail list. */
fun agentWalletLoadMoreItem(
    viewModel: AgentWalletDetailViewModel,
    uiState: State<AgentWalletUiState>,
): @Composable LazyItemScope.() -> Unit = {
    val isLoadingMore = uiState.value.isLoadingMore
    val hasMore = uiState.value.hasMore
    AgentLoadMoreFooter(isLoadingMore, hasMore, viewModel::loadMore)
}
