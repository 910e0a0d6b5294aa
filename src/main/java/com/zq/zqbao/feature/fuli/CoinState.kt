package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.RedBagSettleResponse

/** The phases of a red-bag rain round. */
enum class CoinResult { Intro, Playing, ExitConfirm, Result }

/**
 * One red-bag rain round: its phase, the 3-second intro countdown, the round's seconds and
 * milliseconds left, the time played, the coins its hits collected, and the settlement.
 * showPopup marks an opening interstitial waiting to be shown; busy is set while an ad shows.
 */
data class CoinState(
    val phase: CoinResult = CoinResult.Intro,
    val introCountdown: Int = 3,
    val seconds: Int = 30,
    val remaining: Long = 30000L,
    val elapsed: Long = 0L,
    val collected: Int = 0,
    val showPopup: Boolean = false,
    val busy: Boolean = false,
    val settling: Boolean = false,
    val settleResult: RedBagSettleResponse? = null,
    val settleFailed: Boolean = false,
) {
    /** The server has settled this round. */
    val settled: Boolean get() = settleResult != null
}
