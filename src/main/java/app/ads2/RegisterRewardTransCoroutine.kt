/*
 * Registers a rewarded ad's transaction id with the server, tagged with the show context's pair
 * id, task key and flow type; any exception is logged and swallowed.
 */
package app.ads2

import android.util.Log
import com.zq.zqbao.data.remote.api.RewardNotifyRequest

suspend fun registerRewardTransCoroutine(owner: GromoreAdManager, sid: String, transId: String, showContext: RewardShowContext) {
    try {
        owner.apiService.registerRewardTransId(
            RewardNotifyRequest(
                sid,
                "rewarded",
                transId,
                showContext.pairContext?.rewardPairId,
                showContext.pairContext?.rewardTaskKey,
                showContext.flowType
            )
        )
    } catch (e: Exception) {
        Log.e("AdManager", "注册 trans_id 失败: ${e.message}")
    }
}
