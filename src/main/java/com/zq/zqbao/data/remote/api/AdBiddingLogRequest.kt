package com.zq.zqbao.data.remote.api

/** Body of app/ad/bidding-log: one ad lifecycle event (type is the AdEvent ordinal). */
data class AdBiddingLogRequest(
    val adid: String?,
    val type: Int,
    val adType: String,
    val aprId: String?,
    val aprAid: String?,
    val srcKey: String?,
    val codeName: String,
    val datetime: String,
)
