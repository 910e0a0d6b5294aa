/*
 * Turns WebSocket push messages into updates on the shared CaipuWsHandler. onMessage reads the
 * message data as a map, matches its event name ignoring case and handles one branch: swipe
 * results feed the video dialog and the coin balance cache, chest lists replace the chest UI
 * state, prepare results complete a waiter stored in the handler by message id, and ad rewards
 * show an overlay for sessions the handler is tracking. The handler holds all the shared state;
 * the listener only reads payloads and writes into it.
 */
package com.zq.zqbao.feature.caipu

import androidx.lifecycle.viewModelScope
import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import com.zq.zqbao.feature.fuli.FuliEventTracking
import com.zq.zqbao.feature.fuli.FuliTaskState
import kotlinx.coroutines.launch
import app.ads2.RewardPopupHelper

/**
 * 处理 WebSocket 收到的推送消息。
 * 事件包括：视频滑动奖励结果、宝箱状态、宝箱广告准备结果、广告奖励。
 */
class CaipuWsListener(
    val handler: CaipuWsHandler
) : SocketHelper.MessageListener {

    override fun onMessage(message: WsMessage) {
        // Messages whose data is not a map are dropped without any report.
        val payload = message.data as? Map<*, *> ?: return
        val event = CaipuWsHandler.stringField(payload, "event")
        if (event.equals("caipu_video_swipe_reward_result", ignoreCase = true)) {
            val reason = payload["reason"]?.toString() ?: ""
            val isDailyLimit = reason == "daily_limit"
            val isDisabled = reason == "disabled"
            val coinBalance = CaipuWsHandler.parseDouble(payload["coinBalance"])
            val rewarded = CaipuWsHandler.parseBoolean(payload["rewarded"]) == true
            val duplicate = CaipuWsHandler.parseBoolean(payload["duplicate"]) == true
            val coinAmount = CaipuWsHandler.parseDouble(payload["coinAmount"]) ?: 0.0
            val safeReason = CaipuWsHandler.sanitizeLog(reason)
            handler.reportEvent(
                "video_swipe_reward_result",
                "source=websocket,rewarded=$rewarded,duplicate=$duplicate,coinAmount=$coinAmount,reason=$safeReason"
            )
            // A dialog needs a first-time payout: rewarded true, duplicate not true, an amount
            // above zero and a known non-negative balance. The id is pre-incremented, so each
            // dialog gets a new value even when the amount and balance repeat.
            if (rewarded && !duplicate && coinAmount > 0.0 && coinBalance != null && coinBalance >= 0.0) {
                handler.videoDialogEvent.value = VideoDialogPayload(++handler.videoEventId, coinAmount, coinBalance)
            }
            // The cache is updated even for unrewarded or duplicate results when a non-negative
            // balance is present; truncation stores 12.9 as "12".
            if (coinBalance != null && coinBalance >= 0.0) {
                val balance = coinBalance.toLong()
                handler.coinBalanceCache.update((if (balance >= 0L) balance else 0L).toString())
            }
            // Runs for every swipe result, whether or not it paid out.
            handler.swipeClearOnce()
            return
        }
        if (event.equals("baoxiang_state", ignoreCase = true)) {
            val itemsRaw = payload["items"] as? List<*>
            val items = if (itemsRaw == null) emptyList() else itemsRaw.mapNotNull { entry ->
                val map = entry as? Map<*, *> ?: return@mapNotNull null
                val type = CaipuWsHandler.parseInt(map["type"]) ?: return@mapNotNull null
                val claimStatus = CaipuWsHandler.parseInt(map["claimStatus"])
                val canClaim = CaipuWsHandler.parseBoolean(map["canClaim"]) == true
                // An explicit claimStatus always wins; otherwise a claimable item gets 0 and any
                // other item falls back to its status field or 0. Example: no claimStatus,
                // canClaim false and status "1" give status 1, so remain below becomes 0.
                val status = claimStatus ?: if (!canClaim) (CaipuWsHandler.parseInt(map["status"]) ?: 0) else 0
                // Otherwise the time comes from the first key present among remainSeconds,
                // durationSeconds and duration, in that order.
                var remain = when {
                    status == 1 || canClaim -> 0L
                    map.containsKey("remainSeconds") -> CaipuWsHandler.parseLong(map["remainSeconds"])
                    map.containsKey("durationSeconds") -> CaipuWsHandler.parseLong(map["durationSeconds"])
                    else -> CaipuWsHandler.parseLong(map["duration"])
                }
                // Negative values are clamped, so a state never carries a negative countdown.
                if (remain < 0L) remain = 0L
                FuliTaskState(type, remain, status)
            }.sortedBy { it.taskType }
            // The sorted list is stamped with the receive time and replaces the whole chest state.
            val nextState = CaipuUiState(items, System.currentTimeMillis())
            handler.chestWsState.value = nextState
            handler.reportEvent("chest_state_update", "count=${items.size}")
            return
        }
        if (event.equals("baoxiang_ad_prepare_result", ignoreCase = true)) {
            val requestMsgId = payload["requestMsgId"]?.toString()?.trim() ?: ""
            // Falls back to the message's own msgId when requestMsgId is missing or blank.
            val key = if (requestMsgId.isBlank()) message.msgId.trim() else requestMsgId
            // The waiter is removed before it is completed, so a repeated result for the same key
            // finds none and is only reported.
            val waiter = handler.adPrepareWaiters.remove(key)
            // Anything other than a parsed true counts as failure, and a missing type becomes 0.
            val success = CaipuWsHandler.parseBoolean(payload["success"]) == true
            val type = CaipuWsHandler.parseInt(payload["type"]) ?: 0
            val text = payload["message"]?.toString()?.trim() ?: ""
            val result = AdRecord(success, type, text)
            handler.reportEvent(
                "chest_prepare_result",
                "success=$success,type=$type,message=${CaipuWsHandler.sanitizeLog(text)}"
            )
            waiter?.complete(result)
            return
        }
        if (event.equals("ad_reward", ignoreCase = true)) {
            val adSessionId = CaipuWsHandler.stringField(payload, "adSessionId", "ad_session_id", "adSesssionId", "ad_sesssion_id")
            // The session id is read under several key spellings, and a blank id ends handling.
            if (adSessionId.isBlank()) return
            val expected = handler.pendingRewardArgs[adSessionId]
            // Only sessions registered in pendingRewardArgs go further; others return before any
            // report.
            if (expected == null) {
                // 调试信息，不输出
                val skippedMessage =
                    "跳过非菜谱首页红包/宝箱激励推送: type=${message.type}, msgId=${message.msgId}, adSessionId=$adSessionId"
                return
            }
            // Example: a recorded 0 and a payload flow_type of 21 give flowType 21, while a
            // recorded 7 overrides any payload value.
            val payloadFlowType = CaipuWsHandler.intField(payload, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "rewardFlowType", "reward_flow_type")
            // 优先使用发起广告时记录的 flowType
            val flowType = expected.takeIf { it > 0 } ?: payloadFlowType ?: 0
            val coinAmount = CaipuWsHandler.doubleField(payload, "coinAmount", "coin_amount", "coins", "coin", "rewardCoin", "reward_coin", "amount") ?: 0.0
            val cashAmount = CaipuWsHandler.doubleField(payload, "cashAmount", "cash_amount", "money", "cash") ?: 0.0
            val closeStatus = CaipuWsHandler.intField(payload, "closeStatus", "close_status") ?: 0
            val popupAvailable = RewardPopupHelper.isPopupAvailable(adSessionId)
            // 调试信息，不输出
            val receivedMessage =
                "菜谱首页红包/宝箱激励WS推送: type=${message.type}, msgId=${message.msgId}, adSessionId=$adSessionId" +
                    ", flowType=$flowType, coinAmount=$coinAmount, cashAmount=$cashAmount, rewardPopupAvailable=$popupAvailable"
            handler.reportEvent(
                "reward_ws_received",
                "adSessionId=$adSessionId,flowType=$flowType,coinAmount=$coinAmount,cashAmount=$cashAmount,rewardPopupAvailable=$popupAvailable"
            )
            // If the popup for this session is unavailable, the pending entry is finished without
            // showing anything.
            if (!popupAvailable) { handler.finishPendingReward(adSessionId); return }
            // When both amounts are zero or less, nothing is shown and the session stays pending.
            if (!(coinAmount <= 0.0 && cashAmount <= 0.0)) {
                // flowType 21 maps to the chest scene and every other value to redbag; the scene
                // goes into the source tag sent to the overlay.
                val scene = if (flowType == 21) "chest" else "redbag"
                FuliEventTracking.trackReward(handler.appContext, flowType, adSessionId, "caipu_home_ws")
                val shown = AdRewardOverlayActivity.showReward(
                    handler.appContext,
                    coinAmount,
                    cashAmount,
                    adSessionId,
                    "caipu_home_${scene}_ws",
                    true,
                    closeStatus
                )
                if (shown) {
                    handler.reportEvent(
                        "reward_popup_show",
                        "source=ws,scene=$scene,adSessionId=$adSessionId,flowType=$flowType,coinAmount=$coinAmount,cashAmount=$cashAmount"
                    )
                    handler.swipeClearOnce()
                    if (flowType == 21) {
                        // For chest rewards, chestRewardSuspend runs in the handler's
                        // viewModelScope and stops if that scope is cancelled.
                        handler.viewModelScope.launch { handler.chestRewardSuspend() }
                    }
                }
                // The pending entry is cleared only after a successful show, so a failed show
                // leaves the session pending.
                if (shown) handler.finishPendingReward(adSessionId)
            }
        }
    }

    override fun onStateChanged(state: ConnectionState) {
        if (state == ConnectionState.CONNECTED) return
    }
}
