package com.zq.zqbao.data.remote.api

/** Body of app/ad/watch-info: the value report of one shown ad, in the order WatchInfoReporter passes it. */
data class AdWatchInfoRequest(
    val placementId: String,
    val ecpm: Double,
    val amount: Double,
    val rank: Int?,
    val adSource: String?,
    val adType: String,
    val adPosition: String,
    val rewardPairId: String?,
    val rewardTaskKey: String?,
    val sessionId: String?,
    val adSessionId: String?,
    val transId: String?,
    val traceId: String?,
    val rewarded: Int,
    val extra1: String?,
    val extra2: String?,
    val extra3: String?,
)
