package com.zq.zqbao.data.remote.model

/** What an invitation shares: the link carrying the invite code, its title and description. */
data class AgentShareInfo(
    val inviteCode: String = "",
    val shareUrl: String = "",
    val title: String = "",
    val description: String = "",
)
