package ad.callback2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Posted to the game's WebView when the page asks for a rewarded ad: shows it through the game's ad
 * manager under [requestId] and the play stage [itemId], and answers the page through [callbackName]
 * once. Kind 1 is the legacy request (requestRewardAd), kind 0 the V2 one. The reward itself comes
 * over the websocket (GameRewardListener); only a game whose flowType is not 130 is answered here.
 */
class AdSessionRecord(
    val bridge: GameBridge,
    val requestId: String,
    val itemId: String,
    val callbackName: String,
    val kind: Int,
) : Runnable {
    override fun run() {
        val completed = AtomicBoolean(false)
        val legacy = kind == 1
        val onFailure = if (legacy) {
            // This form reads its three strings as callback name, request id and item id.
            RewardCallback(bridge, completed, callbackName, requestId, itemId)
        } else {
            RewardCallback(bridge, requestId, itemId, callbackName, completed, 0)
        }
        val onDismissed = if (legacy) {
            RewardCallback(bridge, requestId, itemId, completed, callbackName)
        } else {
            RewardCallback(bridge, requestId, itemId, callbackName, completed, 1)
        }
        bridge.adManager.showRewardAd(
            bridge.game,
            requestId,
            itemId,
            { bridge.host.post { bridge.rewardStateCallback.invoke(false) } },
            {
                bridge.host.post { bridge.rewardStateCallback.invoke(false) }
                if (bridge.game.flowType != 130) {
                    if (legacy) {
                        GameBridge.sendCallbackOnce(callbackName, requestId, itemId, null, completed, bridge, true)
                    } else {
                        GameBridge.sendCallbackIfUnsent(callbackName, requestId, itemId, null, completed, bridge, true)
                    }
                }
                bridge.jsCallHelper.notifyAdClosed("reward", true)
            },
            { error -> onFailure.invoke(error) },
            { rewarded -> onDismissed.invoke(rewarded) },
        )
    }
}
