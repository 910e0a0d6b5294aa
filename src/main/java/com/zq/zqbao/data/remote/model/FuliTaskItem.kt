package com.zq.zqbao.data.remote.model

/**
 * One task of the earn tab (app/fuli/page): status 0 to do, 1 claimable, 2 done for today;
 * progress of target (e.g. minutes read); adRequired tasks are claimed with a watched video's ticket.
 * A task done on another page names it: jumpType "route" (a nav-graph route) or "web" (a url), jumpValue the target.
 */
data class FuliTaskItem(
    val taskKey: String = "",
    val title: String = "",
    val subTitle: String = "",
    val content: String = "",
    val tipText: String = "",
    val badgeText: String = "",
    val multiplierText: String = "",
    val rewardCoin: Double = 0.0,
    val sort: Int = 0,
    val status: Int = 0,
    val progress: Int = 0,
    val target: Int = 0,
    val adRequired: Boolean = false,
    val doneToday: Int = 0,
    val dailyLimit: Int = 1,
    val jumpType: String = "",
    val jumpValue: String = "",
)

/** The earn tab's page: balances, the sign-in streak and the task list. */
data class FuliPageResponse(
    val coinBalance: Double = 0.0,
    val cashBalance: Double = 0.0,
    val dhRate: Double = 0.0,
    val signStreak: Int = 0,
    val signedToday: Boolean = false,
    val signRewards: List<Double> = emptyList(),
    val tasks: List<FuliTaskItem> = emptyList(),
)

/** A sign-in or task claim: the coins paid and the page after it. */
data class FuliClaimResponse(
    val coinAmount: Double = 0.0,
    val message: String = "",
    val page: FuliPageResponse? = null,
)

data class FuliTaskClaimRequest(val taskKey: String, val adTicket: String?)
