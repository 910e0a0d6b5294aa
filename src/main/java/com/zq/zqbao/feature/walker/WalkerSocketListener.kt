/*
 * Handles WebSocket messages for the walker screen and acts only on notification messages whose
 * data map has event "ad_reward" and a nested "walker" map of type "walker_bonus_callback". From
 * these maps it takes the claim flags, record id, coin amount, session id and close status. It
 * then updates the owning view model: it applies the reward, sets the mode to ClaimBase, clears
 * the pending dialog, updates the UI state and finishes the bonus.
 */
package com.zq.zqbao.feature.walker

import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.flow.update

internal class WalkerSocketListener(
    private val owner: WalkerViewModel
) : SocketHelper.MessageListener {
    override fun onMessage(message: WsMessage) {
        val socketHelper = owner.socketHelper
        AppLog.d(
            "\u8d70\u8def\u8d5a\u94b1\u9875\u9762WebSocket\u63a5\u6536: state=${socketHelper.connectionState.value}" +
                ", connected=${socketHelper.isConnected()}, url=${socketHelper.currentWebSocketUrlForDebug()}" +
                ", type=${message.type}, msgId=${message.msgId}, timestamp=${message.timestamp}, data=${message.data}"
        )
        if (message.type != "notification") return
        // Any other shape of data is dropped without logging beyond the line above.
        val payload = message.data as? Map<*, *> ?: return
        if (payload.stringField("event") != "ad_reward") return
        val walker = payload["walker"] as? Map<*, *> ?: return
        if (walker.stringField("type") != "walker_bonus_callback") return
        val claimed = walker.booleanField("claimed") == true
        val duplicate = walker.booleanField("duplicate") == true
        // The first present key decides the record id.
        val recordId = when (val value = listOf("recordId", "record_id").firstNotNullOfOrNull { walker[it] }) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull()
            else -> null
        } ?: 0L
        // Only positive ids are stored, so a missing or unparsable id (0) leaves the existing
        // pendingRecordId in place.
        if (recordId > 0L) owner.pendingRecordId = recordId
        AppLog.d(
            "\u8d70\u8def\u53cc\u500d\u5e7f\u544aWebSocket\u56de\u8c03: claimed=$claimed, duplicate=$duplicate" +
                ", recordId=$recordId, coinAmount=${walker["coinAmount"]}, bonusCoin=${walker["bonusCoin"]}" +
                ", reason=${walker["reason"]}"
        )
        // When the message is neither claimed nor duplicate, only an event is tracked and no
        // reward is applied.
        if (!claimed && !duplicate) {
            owner.trackEvent("websocket_not_claimed")
            return
        }
        owner.dispatchAction(buildActionKey(owner.bonusRequestKey), "walker_bonus_websocket_callback")
        // When the looked-up session id is blank, the owner's fallback session id is used, or an
        // empty string if that is null.
        val sessionId = payload.stringField("adSessionId", "ad_session_id", "adSesssionId", "ad_sesssion_id").ifBlank {
            owner.fallbackSessionId.orEmpty()
        }
        // Keys are tried in order: walker total, walker coin amount, walker bonus, then top-level
        // coin amount, else 0.0. Example: walker with coinAmount 50 and bonusCoin 100 but no
        // totalCoin yields 50.
        val changedCoin = walker.doubleField("totalCoin", "total_coin")
            ?: walker.doubleField("coinAmount", "coin_amount", "coin", "coins")
            ?: walker.doubleField("bonusCoin", "bonus_coin")
            ?: payload.doubleField("coinAmount", "coin_amount", "coin", "coins")
            ?: 0.0
        // A missing close status counts as 0.
        val closeStatus = payload.doubleField("closeStatus", "close_status")?.toInt() ?: 0
        owner.applyReward(closeStatus, changedCoin, sessionId, "walker_ws")
        owner.trackEvent("websocket_walker_bonus_callback")
        owner.mode = WalkerMode.ClaimBase
        owner.pendingDialog = null
        owner._uiState.update { it.copy() }
        owner.finishBonus(recordId, "websocket_walker_bonus_callback")
    }
}
