/*
 * Filters socket messages down to reward events for the current game, drops repeats, and hands a
 * normalized JSON payload to the view model. onMessage checks the event name, flow type and task
 * key against the view model's game. It then claims a dedup key while locking the view model.
 * Payloads that pass are queued on the main thread and a flush is requested, so whether they reach
 * the page depends on the view model's resume and bridge state.
 */
package com.zq.zqbao.feature.game

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 游戏 WebSocket 广告奖励消息监听器。
 * 处理 ad_reward / game_reward 事件，校验 flowType、gameId 与去重后将奖励缓存到 pendingRewards。
 */
class GameRewardListener(
    private val viewModel: GameRewardViewModel
) : SocketHelper.MessageListener {

    override fun onMessage(message: WsMessage) {
        val payload = message.data as? Map<*, *> ?: return
        val event = payload["event"]?.toString().orEmpty().trim().lowercase(Locale.ROOT)
        if (event != "ad_reward" && event != "game_reward") return
        // Flow type may arrive as a number or a numeric string under either key, and the first one
        // that parses wins; a missing value becomes 0, which never matches because the expected
        // value is always positive.
        val pushFlowType = listOf("flowType", "flow_type").firstNotNullOfOrNull {
            when (val value = payload[it]) {
                is Number -> value.toInt()
                is String -> value.toIntOrNull()
                else -> null
            }
        } ?: 0
        // A game without a positive flowType falls back to 130, so a push with flow_type "130"
        // passes and one with 131 is dropped.
        val expectedFlowType = viewModel.game?.flowType?.takeIf { it > 0 }
            ?: 130
        if (pushFlowType != expectedFlowType) return
        val taskKey = payload["rewardTaskKey"]?.toString()
            ?: payload["reward_task_key"]?.toString()
            ?: ""
        val pairId = payload["rewardPairId"]?.toString()
            ?: payload["reward_pair_id"]?.toString()
            ?: ""
        val gameId = viewModel.game?.id ?: 0
        // Task keys must start with "game_<id>" of this game, not followed by another digit. The
        // check is skipped when the game id is 0 or the key is blank.
        if (gameId > 0 && taskKey.isNotBlank() && !(taskKey.startsWith("game_$gameId") && taskKey.getOrNull("game_$gameId".length)?.isDigit() != true)) return
        // Checking and inserting under the view model's monitor means two concurrent pushes with
        // the same key record it only once. A blank key, when no id is present, skips dedup and
        // always passes.
        val isDuplicate = synchronized(viewModel) {
            val dedupKey = GameRewardViewModel.dedupKey(payload, taskKey, pairId)
            if (dedupKey.isBlank()) {
                false
            } else if (viewModel.dedupCache.containsKey(dedupKey)) {
                true
            } else {
                viewModel.dedupCache[dedupKey] = System.currentTimeMillis()
                false
            }
        }
        if (isDuplicate) {
            ("忽略重复游戏广告奖励WS推送: "
                + "rewardPairId=" + pairId
                + " rewardTaskKey=" + taskKey).d
            return
        }
        // requestId mirrors rewardPairId, and ids that are missing become empty strings.
        val payloadJson = JSONObject().apply {
            put("success", true)
            put("rewarded", true)
            put("type", "reward")
            put("flowType", pushFlowType)
            put("gameId", gameId)
            put("rewardTaskKey", taskKey)
            put("rewardPairId", pairId)
            put("requestId", pairId)
            put(
                "coinAmount",
                listOf("coinAmount", "coin_amount", "issuedCoinAmount").firstNotNullOfOrNull {
                    when (val value = payload[it]) {
                        is Number -> value.toDouble()
                        is String -> value.toDoubleOrNull()
                        else -> null
                    }
                } ?: 0.0
            )
            put(
                "adSessionId",
                payload["adSessionId"]?.toString()
                    ?: payload["adSesssionId"]?.toString()
                    ?: ""
            )
            put(
                "adTransId",
                payload["adTransId"]?.toString()
                    ?: payload["transId"]?.toString()
                    ?: ""
            )
            put("source", "websocket")
            // The nested game is round-tripped through Gson so it is stored as a JSON object
            // rather than a string.
            payload["game"]?.let { game ->
                put("game", JSONObject(Gson().toJson(game)))
            }
        }
        // The queue is mutated on the main thread, which is also where the flush coroutine reads
        // it.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            ("收到游戏广告奖励WS推送: $payloadJson").d
            viewModel.pendingRewards.addLast(payloadJson)
            viewModel.flushPendingRewards("ws_reward")
        }
    }
}
