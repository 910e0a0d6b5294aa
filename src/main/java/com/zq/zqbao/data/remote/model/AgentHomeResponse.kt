package com.zq.zqbao.data.remote.model

/** data of app/agent/home: the agent's invite code and share data, balance and income, invitations. */
data class AgentHomeResponse(
    val inviteCode: String = "",
    val balance: Double = 0.0,
    val todayIncome: Double = 0.0,
    val totalIncome: Double = 0.0,
    val invitedCount: Int = 0,
    val shareInfo: AgentShareInfo = AgentShareInfo(),
)
