package com.zq.zqbao.data.remote.model

/** One day of the income bill list; its date opens agent_daily_income?date=. */
data class AgentDailyBillItem(val date: String = "", val amount: Double = 0.0, val count: Int = 0)
