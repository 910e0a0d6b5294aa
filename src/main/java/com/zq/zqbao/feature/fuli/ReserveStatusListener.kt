/*
 * Handles socket messages that announce a reserve status change. Only reserve-task events pass;
 * each one is reported to the view model. A popup is shown once per dedup key, and then the
 * reserve status is refreshed.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage

/**
 * 预约状态变更监听器
 */
class ReserveStatusListener(private val viewModel: ReserveRewardViewModel) : SocketHelper.MessageListener {
    override fun onMessage(message: WsMessage) {
        // Payloads that are not maps are dropped silently.
        val event = message.data as? Map<*, *> ?: return
        val sceneRaw = event["event"]?.toString()?.trim() ?: ""
        // The event name and the taskKey are trimmed and compared case-insensitively; a missing
        // field becomes empty and fails the check.
        if (!sceneRaw.equals("reserve_status_changed", ignoreCase = true)) return

        val taskKey = event["taskKey"]?.toString()?.trim() ?: ""
        if (!taskKey.equals("reserve", ignoreCase = true)) return

        viewModel.reportEvent(10009, "scene=reserve_status_changed,msgId=${message.msgId},taskKey=$taskKey,reserveDate=${event["reserveDate"]},claimDate=${event["claimDate"]}")

        // Deduplicate by the reserve/claim dates, falling back to the message id
        val dedup = listOf(
            event["reserveDate"]?.toString()?.trim() ?: "",
            event["claimDate"]?.toString()?.trim() ?: ""
        ).filter { !it.isBlank() }.joinToString(":")
        // Example: if only claimDate "X" is present, the key is "reserve:X"; if both dates are
        // blank, the key is "reserve:" plus msgId.
        val messageKey = if (dedup.isBlank()) "reserve:${message.msgId}" else "reserve:$dedup"
        // add returns false for a key that is already stored, so repeated messages for the same
        // dates skip the popup.
        if (viewModel.pendingKeys.add(messageKey)) {
            AdRewardOverlayActivity.showMessagePopup(viewModel.appContext, "您已成功预约，可跳过广告继续使用")
        }
        // This refresh runs for every matching message, including duplicates.
        viewModel.refreshPage(true)
    }
}
