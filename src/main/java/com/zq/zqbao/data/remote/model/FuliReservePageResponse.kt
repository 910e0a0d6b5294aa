package com.zq.zqbao.data.remote.model

/**
 * The reserve-for-coins page (app/yuyue/page). actionType says what the button does ("reserve",
 * "claim" or "none"), stateCode where the user is (0 not reserved, 1 reserved and waiting for the
 * claim day, 2 claimable, 3 claimed today).
 */
data class FuliReservePageResponse(
    val actionType: String = "",
    val stateCode: Int = 0,
    val clickable: Boolean = false,
    val adRequired: Boolean = false,
    val message: String = "",
    val buttonText: String = "",
    val rewardCoin: Double = 0.0,
    val reserveDate: String? = null,
    val claimDate: String? = null,
)

/** The answer to a reserve or a claim, with the page as it now stands. */
data class FuliReserveResult(
    val reserved: Boolean = false,
    val claimed: Boolean = false,
    val rewardCoin: Double = 0.0,
    val message: String = "",
    val page: FuliReservePageResponse? = null,
)

data class FuliReserveRequest(val adPassed: Boolean, val adTicket: String?)

data class FuliReserveClaimRequest(val adTicket: String?)
