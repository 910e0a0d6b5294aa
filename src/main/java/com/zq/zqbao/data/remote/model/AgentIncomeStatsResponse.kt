package com.zq.zqbao.data.remote.model

/** data of app/agent/income-stats: the promotion and team income cards and the daily bills. */
data class AgentIncomeStatsResponse(
    val promotionIncome: AgentIncomeSection = AgentIncomeSection(),
    val teamIncome: AgentIncomeSection = AgentIncomeSection(),
    val dailyBills: List<AgentDailyBillItem> = emptyList(),
    val billHint: String? = null,
)

/** One income card: its title, today's and the total income. */
data class AgentIncomeSection(val title: String = "", val todayIncome: Double = 0.0, val totalIncome: Double = 0.0)
