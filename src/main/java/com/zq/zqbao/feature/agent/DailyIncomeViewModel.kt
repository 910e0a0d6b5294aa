package com.zq.zqbao.feature.agent

/** The daily income view model (agent_daily_income) as DispatchAction names it. */
typealias DailyIncomeViewModel = AgentMessageState

/** Loads [date]'s income again (the retry button); a null date asks for today. */
suspend fun AgentMessageState.retryDailyIncome(date: String?) = DailyIncomeLoader(this, date ?: todayDate()).load()

internal fun todayDate(): String = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(java.util.Date())
