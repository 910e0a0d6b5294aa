package app.pagelist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zq.zqbao.data.remote.model.AgentWalletDetailItem
import com.zq.zqbao.feature.agent.AgentWalletDetailRow
import com.zq.zqbao.feature.agent.AgentWalletDetailViewModel
import com.zq.zqbao.feature.fuli.AccountDetailRecordRow
import com.zq.zqbao.feature.fuli.AccountDetailRecordUi
import com.zq.zqbao.feature.fuli.WelfareViewModel

/** Row of a paging list: renders the item at the given index with the caller's content. */
fun <T> pagingListItem(
    items: List<T>,
    itemContent: @Composable LazyItemScope.(T) -> Unit,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    itemContent(items[index])
}

/** Row of the agent wallet detail list. */
fun agentWalletDetailItem(
    items: List<AgentWalletDetailItem>,
    viewModel: AgentWalletDetailViewModel,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    AgentWalletDetailRow(item, viewModel::confirmWechatRecord)
}

/** Row of the account detail record list, followed by a divider. */
fun accountDetailRecordItem(
    records: List<AccountDetailRecordUi>,
    viewModel: WelfareViewModel,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val record = records[index]
    AccountDetailRecordRow(record, viewModel::onConfirmWechatRecord)
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 0.5.dp,
        color = Color(0xFFE0E0E0),
    )
}
