/*
 * Handles the outcome of one reward ad request, with the behaviour chosen by kind. Kinds 0 and 2
 * take an error message. Kinds 1 and 3 take the rewarded flag given when the ad closes. Kinds 0
 * and 1 answer through sendCallbackIfUnsent with non-legacy JSON, while kinds 2 and 3 use
 * sendCallbackOnce with legacy JSON. Sharing the completed flag means at most one of those answers
 * reaches the page callback. The two secondary constructors differ only in parameter order, which
 * selects kind 3 or kind 2.
 */
package ad.callback2

import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

class RewardCallback(
    val bridge: GameBridge,
    val requestId: String,
    val itemId: String,
    val callbackName: String,
    val completed: AtomicBoolean,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * The (requestId, itemId, completed, callbackName) order selects kind 3.
     */
    constructor(
        bridge: GameBridge,
        requestId: String,
        itemId: String,
        completed: AtomicBoolean,
        callbackName: String,
    ) : this(
        kind = 3,
        bridge = bridge,
        requestId = requestId,
        itemId = itemId,
        callbackName = callbackName,
        completed = completed,
    )

    /**
     * The (completed, requestId, itemId, callbackName) order selects kind 2.
     */
    constructor(
        bridge: GameBridge,
        completed: AtomicBoolean,
        requestId: String,
        itemId: String,
        callbackName: String,
    ) : this(
        kind = 2,
        bridge = bridge,
        requestId = requestId,
        itemId = itemId,
        callbackName = callbackName,
        completed = completed,
    )

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The value must be a String in kinds 0 and 2 and a Boolean in kinds 1 and 3. A
                // value of the other type fails the cast with ClassCastException.
                val error = value as String
                bridge.rewardStateCallback.invoke(false)
                val errorJson = JSONObject().apply {
                    put("success", false)
                    put("rewarded", false)
                    put("type", "reward")
                    put("requestId", requestId)
                    put("itemId", itemId)
                    put("error", error)
                }
                // The page callback fires only if no earlier result took the flag. The
                // "gameRewardAdResult" event is sent every time. Its JSON leaves out the flowType
                // and adUsage that buildRewardJson adds.
                GameBridge.sendCallbackIfUnsent(callbackName, requestId, itemId, error, completed, bridge, false)
                bridge.jsCallHelper.sendGameEvent("gameRewardAdResult", errorJson)
            }
            1 -> {
                val rewarded = value as Boolean
                // A rewarded close sends nothing to the page callback here and only reports the
                // close.
                if (!rewarded) {
                    // When flowType is 130, an unrewarded close raises an event instead of calling
                    // back, and it leaves the completed flag untouched.
                    if (bridge.game.flowType == 130) {
                        val localRewardJson = bridge.buildRewardJson(requestId, itemId, "ad_closed_without_reward", false, false)
                        bridge.jsCallHelper.sendGameEvent("gameRewardAdClosedWithoutLocalReward", localRewardJson)
                    } else {
                        GameBridge.sendCallbackIfUnsent(callbackName, requestId, itemId, "ad_closed_without_reward", completed, bridge, false)
                    }
                }
                // The close is reported to onGameAdClosed in every case, rewarded or not.
                bridge.jsCallHelper.notifyAdClosed("reward", rewarded)
            }
            2 -> {
                val error = value as String
                bridge.rewardStateCallback.invoke(false)
                // In this mode the three string fields are passed on as callback name, request id and item id, in that order.
                GameBridge.sendCallbackOnce(requestId, itemId, callbackName, error, completed, bridge, false)
            }
            else -> {
                // This mirrors kind 1 but uses legacy JSON and sendCallbackOnce, whose flag is
                // taken even for a blank callback name.
                val rewarded = value as Boolean
                if (!rewarded) {
                    if (bridge.game.flowType == 130) {
                        val localRewardJson = bridge.buildRewardJson(requestId, itemId, "ad_closed_without_reward", false, true)
                        bridge.jsCallHelper.sendGameEvent("gameRewardAdClosedWithoutLocalReward", localRewardJson)
                    } else {
                        GameBridge.sendCallbackOnce(callbackName, requestId, itemId, "ad_closed_without_reward", completed, bridge, false)
                    }
                }
                bridge.jsCallHelper.notifyAdClosed("reward", rewarded)
            }
        }
    }
}
