/*
 * Completes the deferred with the server's success flag once a websocket message answers this
 * step-sync request. Other traffic is ignored: payloads that are not maps, other events and
 * replies to other requests.
 */
package com.zq.zqbao.feature.walker

import com.zq.zqbao.data.remote.model.WalkerStepSyncRequest
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.CompletableDeferred

class WalkerStepSyncListener(
    private val request: WalkerStepSyncRequest,
    private val deferred: CompletableDeferred<Boolean>
) : SocketHelper.MessageListener {
    override fun onMessage(message: WsMessage) {
        val payload = message.data as? Map<*, *> ?: return
        val event = payload["event"]?.toString().orEmpty()
        if (event != "walker.steps.sync.ack" && event != "walker.steps.sync.error") return
        // The id comes from the first key present, checked in the order requestId, requestMsgId,
        // msgId.
        val ackRequestId = payload["requestId"]?.toString()
            ?: payload["requestMsgId"]?.toString()
            ?: payload["msgId"]?.toString()
        if (ackRequestId != request.requestId) return
        // Only a real boolean true counts as success, so an error event without it, or the string
        // "true", completes with false.
        val success = payload["success"] == true
        if (!deferred.isCompleted) deferred.complete(success)
    }
}
