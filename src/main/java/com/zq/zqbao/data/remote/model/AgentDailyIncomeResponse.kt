package com.zq.zqbao.data.remote.model

/** data of app/agent/daily-income: one day's income, its parts and the entries it is made of. */
data class AgentDailyIncomeResponse(
    val date: String = "",
    val totalIncome: Double = 0.0,
    val promotionIncome: Double = 0.0,
    val teamIncome: Double = 0.0,
    val records: List<AgentIncomeRecord> = emptyList(),
)

/** One income entry of a day: its source, the cash it brought and when. */
data class AgentIncomeRecord(val source: String = "", val amount: Double = 0.0, val time: String = "")
