/*
 * Completes pending prevalue requests from socket messages. Each ad.prevalue.query message is
 * matched by its request id to a deferred in manager.prevalueCallbacks. That deferred is completed
 * with the reward price, or failed when the response is unsuccessful or has no usable price.
 * Messages of other types, with unknown ids or with a non-map body are ignored, so the matching
 * deferred stays pending.
 */
package app.ads2

import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import java.util.Locale

class PrevalueQueryListener(
    private val manager: GromoreAdManager,
) : SocketHelper.MessageListener {
    override fun onMessage(message: WsMessage) {
        val ctx = manager
        if (!message.type.equals("ad.prevalue.query", ignoreCase = true)) {
            return
        }
        val payload = message.data as? Map<*, *> ?: return
        val event = payload["event"]?.toString().orEmpty()
        // A missing or blank event is accepted; only a different, nonblank event is ignored.
        if (event.isNotBlank() && !event.equals("ad_prevalue_query_result", ignoreCase = true)) {
            return
        }
        // The request id may arrive under several key spellings.
        val requestMsgId =
            payload["requestMsgId"]?.toString()
                ?: payload["request_msg_id"]?.toString()
                ?: payload["reqMsgId"]?.toString()
                ?: payload["req_msg_id"]?.toString()
                ?: return
        val callback = ctx.prevalueCallbacks[requestMsgId] ?: return

        // A missing or unrecognized success value counts as success; for example the string "No"
        // or the number 0 means failure, while "yes" or 2 means success.
        val success =
            when (val successValue = payload["success"]) {
                is Boolean -> {
                    successValue
                }

                is Number -> {
                    successValue.toInt() != 0
                }

                is String -> {
                    when (successValue.lowercase(Locale.ROOT)) {
                        "0", "false", "n", "no" -> false
                        else -> true
                    }
                }
                else -> {
                    true
                }
            }

        val rewardPrice =
            GromoreAdManager.toDouble(payload["prevalue"])
                ?: GromoreAdManager.toDouble(payload["rewardPrice"])
                ?: GromoreAdManager.toDouble(payload["reward_price"])

        // Negative prices are rejected, so zero is the smallest price accepted.
        if (!success || rewardPrice == null || rewardPrice < 0.0) {
            callback.completeExceptionally(IllegalStateException("invalid ad prevalue response"))
            return
        }
        callback.complete(rewardPrice)
    }
}
