/*
 * Lays out the income statistics screen inside a Box as one vertically scrolling column: a
 * promotion income card, a team income card, then the daily bill list. The caller supplies the
 * stats response, a click handler for bill rows and a MutableState that the team card uses to open
 * the team list. Scrolling applies to the whole column, so the cards scroll away together with the
 * bills.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.AgentDailyBillItem
import com.zq.zqbao.data.remote.model.AgentIncomeStatsResponse

@Composable
internal fun BoxScope.AgentIncomeStatsContent(
    stats: AgentIncomeStatsResponse,
    viewModel: AgentInputState,
    onItemClick: (AgentDailyBillItem) -> Unit,
    state: MutableState<Any?>
) {
    val scrollState = rememberScrollState()
    // Padding is applied after verticalScroll, so it sits inside the scrolling content rather than
    // around the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(top = sectionTopPadding, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The promotion card has zero top padding, shows no click hint and has an empty click
        // handler, so tapping it does nothing.
        IncomeSection(
            section = stats.promotionIncome,
            iconResId = R.drawable.bg_home_income_card_icon_promotion_2bit,
            topPadding = 0.dp,
            showClickHint = false
        ) {}
        IncomeSection(
            section = stats.teamIncome,
            iconResId = R.drawable.bg_home_income_card_icon_team_2bit,
            showClickHint = true
        ) {
            // Tapping the team card calls openTeamList on the shared state, which the caller
            // observes.
            state.openTeamList()
        }
        // billHint is passed as the message for an empty bill list.
        BillList(
            bills = stats.dailyBills,
            emptyMessage = stats.billHint,
            onItemClick = onItemClick
        )
    }
}
