/*
 * After a one-second pause, claims the ad session, asks the server what the ad paid, and credits
 * coins through rewardCoins. If crediting returns false, the reward overlay activity is shown for
 * that session instead. The finally block always clears rewardQueryJob and resets the session.
 */
package com.zq.zqbao.feature.question

import app.ads2.AdSessionTracker
import com.zq.zqbao.ad.AdRewardOverlayActivity
import kotlinx.coroutines.delay

internal suspend fun QuestionViewModel.queryAdvPrice(adSessionId: String) {
    delay(1000L)
    try {
        // A false result means this session id was already claimed, so a repeated query stops
        // here.
        if (!AdSessionTracker.tryMarkShown(adSessionId)) {
            track("reward_query_skip", "reason=already_shown,adSessionId=$adSessionId")
            return
        }

        val response = api.queryAdvPrice(adSessionId)

        val data = response.data
        // A failed response, null data, or a coin amount of zero or less is only tracked.
        if (response.isSuccess && data != null && data.coinAmount > 0) {
            val rewarded = rewardCoins(
                0,
                data.coinAmount,
                data.cashAmount,
                adSessionId,
                "query_adv_price",
            )
            if (!rewarded) {
                AdRewardOverlayActivity.show(activity, adSessionId)
            }
        } else {
            track(
                "reward_query_no_reward",
                "code=${response.code},coin=${data?.coinAmount}",
            )
        }
    } catch (e: Exception) {
        track("reward_query_fail", "adSessionId=$adSessionId,message=${formatTrackMessage(e.message)}")
    } finally {
        rewardQueryJob = null
        reset(adSessionId, false)
    }
}
