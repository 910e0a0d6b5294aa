package com.zq.zqbao.feature.fuli

/**
 * The welfare sub-pages, in the order the fuli_member_withdraw route switches on them (Withdraw is
 * the default); the rest are the pages openPageCoroutine maps by name.
 */
enum class FuliActions { Withdraw, NonMemberWithdraw, Main, AccountDetail, LevelDesc, Reserve, RedbagRain, LuckyWheel, LuckyPrize }
