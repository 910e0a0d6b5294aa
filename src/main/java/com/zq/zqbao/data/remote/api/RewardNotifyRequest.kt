package com.zq.zqbao.data.remote.api

/** Body of app/ad/reward-notify: registers the trans id of a rewarded ad show for its session. */
data class RewardNotifyRequest(
    val sid: String,
    val adType: String,
    val transId: String,
    val rewardPairId: String?,
    val rewardTaskKey: String?,
    val flowType: Int?,
)
